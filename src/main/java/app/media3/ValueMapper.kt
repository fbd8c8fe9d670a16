/*
 * Maps one value by kind: a Layer to its media item, a MediaType to Right when it is a Photo and
 * to Left otherwise, or a MediaItem to its type.
 */
package app.media3

import app.datatypes.Layer
import app.media13.MediaType
import app.media13.Photo
import app.datatypes.MediaItem
import app.functional.Left
import app.functional.Right
import kotlin.jvm.functions.Function1

class ValueMapper(private val kind: Int) : Function1<Any, Any?> {
    override fun invoke(v: Any): Any? {
        return when (kind) {
            0 -> {
                val layer = v as Layer
                layer.mediaItem
            }
            1 -> {
                val type = v as MediaType
                if (type is Photo) Right(type) else Left(type)
            }
            else -> {
                val item = v as MediaItem
                item.type
            }
        }
    }

    /**
     * Shared instances for kinds 0 to 2; any higher kind behaves as kind 2.
     */
    companion object {
        @JvmField
        val LAYER_MEDIA_ITEM = ValueMapper(0)

        @JvmField
        val MEDIA_TYPE_EITHER = ValueMapper(1)

        @JvmField
        val MEDIA_ITEM_TYPE = ValueMapper(2)
    }
}
