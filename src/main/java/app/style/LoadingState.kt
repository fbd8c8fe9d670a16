/*
 * Gallery state while directories load, carrying only the sink, so two instances are equal exactly
 * when their sinks are equal.
 */
package app.style

import app.reel.sink.Sink

/**
 * Gallery state while the directories are loading.
 */
public class LoadingState(public override val sink: Sink) : StateProvider {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadingState) return false
    if (sink != other.sink) return false
    return true
  }

  public override fun hashCode(): Int = sink.hashCode()

  /**
   * Prints as Loading(sink=...).
   */
  public override fun toString(): String = buildString {
    append("Loading(")
    append("sink=")
    append(sink)
    append(")")
  }
}
