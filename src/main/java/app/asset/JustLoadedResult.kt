package app.asset

import app.asset3.AssetRef

/** Loader produced a fresh asset for this entry. */
data class JustLoadedResult(val handle: AssetRef, val asset: Any) : SessionHandle {
  /**
   * Prints the asset too, through its own toString.
   */
  override fun toString(): String = "JustLoaded(handle=$handle, asset=$asset)"
}
