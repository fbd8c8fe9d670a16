/*
 * Provides one-argument getters, chosen by an integer kind, that read a field from a sticker media
 * type, layer or media item, or wrap a media type as Right when it is a sticker type.
 */
package app.sticker

import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.StickerMediaType
import app.datatypes.Layer
import app.datatypes.MediaItem

class SelectorFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind above 2 reads the media item's type, and a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as StickerMediaType).opacity
        1 -> (p1 as Layer).mediaItem
        2 -> {
            val mt = p1 as MediaType
            if (mt is StickerMediaType) Right(mt) else Left(mt)
        }

        else -> (p1 as MediaItem).type
    }
    companion object {
        val STICKER_SELECTOR = SelectorFunction(0)
        val LAYER_SELECTOR = SelectorFunction(1)
        val MEDIA_TYPE_WRAPPER = SelectorFunction(2)
        val MEDIA_ITEM_SELECTOR = SelectorFunction(3)
    }
}
