/*
 * ReelEvent that carries a single uri and prints as UpdatePreview.
 */
package app.reel

data class UpdatePreviewEvent(
    val uri: String,
) : ReelEvent {
    override fun toString(): String = "UpdatePreview(uri=$uri)"
}
