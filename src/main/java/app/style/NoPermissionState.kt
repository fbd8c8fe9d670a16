/*
 * Gallery state without media permission, carrying only the sink; equality, hash and text all
 * derive from it.
 */
package app.style

import app.reel.sink.Sink

/**
 * Gallery state without permission to read the media.
 */
public class NoPermissionState(public override val sink: Sink) : StateProvider {
  /**
   * A NoPermissionState rebuilt with an equal sink, as on PermissionDenied, equals the previous
   * one.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoPermissionState) return false
    if (sink != other.sink) return false
    return true
  }

  public override fun hashCode(): Int = sink.hashCode()

  public override fun toString(): String = buildString {
    append("NoPermission(")
    append("sink=")
    append(sink)
    append(")")
  }
}
