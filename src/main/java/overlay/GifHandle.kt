/*
 * Wraps an asset handle as a GIF overlay item with a Gif(handle=...) string form.
 */
package overlay

import app.asset3.AssetHandle

data class GifHandle(
    val handle: AssetHandle
) : OverlayItem {
    override fun toString(): String {
        return "Gif(handle=$handle)"
    }
}
