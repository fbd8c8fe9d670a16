package app.egl.logging

/**
 * Keys compare by their string, so ContextKey("io") equals IO.
 */
@JvmInline
value class ContextKey(val value: String) {
  companion object {
    val ASSET_UPDATE = ContextKey("asset-update")
    val UPDATE = ContextKey("update")
    val RENDER_ASSET_PREPARE = ContextKey("render-asset-prepare")
    val SHARED_RENDER_ASSET_PREPARE = ContextKey("shared-render-asset-prepare")
    /**
     * COMPUTATION and IO match the keys ExecutionContext registers on construction.
     */
    val COMPUTATION = ContextKey("computation")
    val IO = ContextKey("io")

    /** A key's text as its toString gives it, for the compiled-form Java's log messages (MessageThunk). */
    @JvmStatic
    fun formatKey(value: String): String = ContextKey(value).toString()
  }
}
