/*
 * Holds three getters, each offered under two kinds: a layer's media item, a media item's type,
 * and a media type split into Right when it is TextMedia and Left otherwise. The companion's six
 * instances fix kinds 0 to 5, so each Alt instance behaves the same as its partner.
 */
package app.textedit

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.TextMedia

class LayerPropertyGetter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds outside 0 to 4, negatives included, fall to else and read MediaItem.type.
        return when (kind) {
            0 -> (p1 as Layer).mediaItem
            1 -> {
                val mediaType = p1 as MediaType
                // A TextMedia value goes to Right with its type narrowed; every other media type
                // goes to Left unchanged.
                if (mediaType is TextMedia) Right(mediaType) else Left(mediaType)
            }
            2 -> (p1 as MediaItem).type
            3 -> (p1 as Layer).mediaItem
            4 -> {
                val mediaType = p1 as MediaType
                if (mediaType is TextMedia) Right(mediaType) else Left(mediaType)
            }
            else -> {
                (p1 as MediaItem).type
            }
        }
    }

    companion object {
        val layerContent = LayerPropertyGetter(0)
        val mediaTypeWrapper = LayerPropertyGetter(1)
        val mediaItemType = LayerPropertyGetter(2)
        val layerContentAlt = LayerPropertyGetter(3)
        val mediaTypeWrapperAlt = LayerPropertyGetter(4)
        val mediaItemTypeAlt = LayerPropertyGetter(5)
    }
}
