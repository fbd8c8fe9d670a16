/*
 * Two-argument counterpart of LayerPropertyGetter. Even kinds put a media item into a layer
 * through withMediaItem; odd kinds copy a media item with its type replaced. The companion fixes
 * kinds 0 to 3, and each Alt instance behaves the same as its partner.
 */
package app.textedit

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.media13.MediaType

class LayerPropertySetter(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind other than 0, 1 or 2 takes the else branch and needs a MediaItem and a
        // MediaType.
        return when (kind) {
            0 -> (p1 as Layer).withMediaItem(p2 as MediaItem)
            1 -> (p1 as MediaItem).copy(type = p2 as MediaType)
            2 -> (p1 as Layer).withMediaItem(p2 as MediaItem)
            else -> (p1 as MediaItem).copy(type = p2 as MediaType)
        }
    }

    companion object {
        val setLayerItem = LayerPropertySetter(0)
        val setMediaItemValue = LayerPropertySetter(1)
        val setLayerItemAlt = LayerPropertySetter(2)
        val setMediaItemValueAlt = LayerPropertySetter(3)
    }
}
