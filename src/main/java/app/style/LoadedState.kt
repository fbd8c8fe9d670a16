/*
 * Immutable gallery state pairing a directory store with a sink; withDirectories swaps the store,
 * and equals, hashCode and toString all cover both fields.
 */
package app.style

import gallery.GalleryDirectory
import store.EntryStore
import app.reel.sink.Sink

/**
 * Gallery state holding the loaded directories.
 */
public class LoadedState(public val directories: EntryStore<GalleryDirectory>,
    public override val sink: Sink) : StateProvider {
  /**
   * Keeps the same sink, so only the store changes between reducer steps.
   */
  public fun withDirectories(directories: EntryStore<GalleryDirectory>): LoadedState = LoadedState(directories =
      directories, sink = sink)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadedState) return false
    if (directories != other.directories) return false
    if (sink != other.sink) return false
    return true
  }

  public override fun hashCode(): Int {
    var rslt = directories.hashCode()
    rslt = rslt * 31 + sink.hashCode()
    return rslt
  }

  /**
   * Prints under the label Data, for example Data(directories=..., sink=...).
   */
  public override fun toString(): String = buildString {
    append("Data(")
    append("directories=")
    append(directories)
    append(", ")
    append("sink=")
    append(sink)
    append(")")
  }
}
