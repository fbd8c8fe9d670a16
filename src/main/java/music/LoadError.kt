/*
 * LoadState for a failure, holding the MusicOrigin that describes it.
 */
package music

data class LoadError(val error: MusicOrigin) : LoadState {
  override fun toString(): String = "Error(error=$error)"
}
