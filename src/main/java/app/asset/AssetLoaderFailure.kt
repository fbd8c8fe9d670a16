package app.asset

/** Loader produced an error result. */
data class AssetLoaderFailure(val error: AssetLoadError) : SessionPayload {
  /**
   * Prints as AssetLoader(...), not under the class name.
   */
  override fun toString(): String = "AssetLoader(error=$error)"
}
