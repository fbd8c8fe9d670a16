/*
 * Combines two values chosen by kind. Kind 0 attaches a MediaItem to a Layer through
 * Layer.withMediaItem, and any other kind copies a MediaItem with a new MediaType.
 */
package app.media3

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.media13.MediaType
import kotlin.jvm.functions.Function2

class ValueCombiner(private val kind: Int) : Function2<Any, Any, Any?> {
    override fun invoke(first: Any, second: Any): Any? {
        return when (kind) {
            0 -> {
                val layer = first as Layer
                val item = second as MediaItem
                Layer.withMediaItem(layer, item)
            }
            else -> {
                val item = first as MediaItem
                val type = second as MediaType
                item.copy(type = type)
            }
        }
    }

    /**
     * One shared instance for each kind, exposed as static fields to Java callers.
     */
    companion object {
        @JvmField
        val LAYER_WITH_ITEM = ValueCombiner(0)

        @JvmField
        val ITEM_WITH_TYPE = ValueCombiner(1)
    }
}
