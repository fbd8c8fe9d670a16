/*
 * LoadState for a success, holding the loaded uri; it prints as Loaded(uri=...).
 */
package music

data class LoadedState2(val uri: String) : LoadState {
  override fun toString(): String = "Loaded(uri=$uri)"
}
