package app.asset

import app.asset3.AssetRef

/** Asset was already loaded. */
data class AlreadyLoadedResult(val handle: AssetRef) : SessionHandle {
  /**
   * Prints as AlreadyLoaded(...), without the Result suffix.
   */
  override fun toString(): String = "AlreadyLoaded(handle=$handle)"
}
