/*
 * Wraps an asset handle as an image overlay item with an Image(handle=...) string form.
 */
package overlay

import app.asset3.AssetHandle

data class ImageHandle(
    val handle: AssetHandle
) : OverlayItem {
    override fun toString(): String {
        return "Image(handle=$handle)"
    }
}
