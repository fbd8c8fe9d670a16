/*
 * Provides two-argument setters, chosen by an integer kind, that return an updated copy of the
 * first argument with the second argument applied.
 */
package app.sticker

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.media13.MediaType
import app.media13.StickerMediaType

class EditorUpdater(private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Any kind other than 0 or 1 takes the media-type branch, and a mismatched argument type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (p1 as StickerMediaType).copy(opacity = (p2 as Number).toFloat())
        1 -> (p1 as Layer).withMediaItem(p2 as MediaItem)
        else -> (p1 as MediaItem).copy(type = p2 as MediaType)
    }
    companion object {
        val STICKER_SCALE_SETTER = EditorUpdater(0)
        val LAYER_VALUE_SETTER = EditorUpdater(1)
        val MEDIA_VALUE_SETTER = EditorUpdater(2)
    }
}
