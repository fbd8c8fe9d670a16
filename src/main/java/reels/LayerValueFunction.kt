/*
 * A two-argument function object whose caseIndex picks one of five operations, and the companion
 * holds one shared instance per case. Case 0 compares the ids of two nullable SelectionState
 * values. Cases 1 and 3 attach a MediaItem to a Layer through withMediaItem. Cases 2 and 4 copy a
 * MediaItem with a new MediaType.
 */
package reels

import app.gesture.SelectionState
import app.media13.MediaType
import app.datatypes.Layer
import app.datatypes.MediaItem

internal class LayerValueFunction(
    private val caseIndex: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                //idEquality
                val first = a as SelectionState?
                val second = b as SelectionState?
                first?.id == second?.id
            }

            1 -> {
                //LayerValueSetter
                val layerValueSetter = a as Layer
                val mediaValue = b as MediaItem
                layerValueSetter.withMediaItem(mediaValue)
            }

            2 -> {
                //mediaItemValueSetter
                val mediaItem = a as MediaItem
                val type = b as MediaType
                mediaItem.copy(type = type)
            }

            3 -> {
                //layerValueSetterCopy
                val mediaItem = a as Layer
                val type = b as MediaItem
                mediaItem.withMediaItem(type)
            }

            else -> {
                //mediaItemValueSetterCopy
                val mediaItem = a as MediaItem
                val type = b as MediaType
                mediaItem.copy(type = type)
            }
        }
    }

    companion object {
        val idEquality = LayerValueFunction(0)
        val layerValueSetter =  LayerValueFunction(1)
        val mediaItemValueSetter = LayerValueFunction(2)
        val layerValueSetterCopy = LayerValueFunction(3)
        val mediaItemValueSetterCopy = LayerValueFunction(4)
    }
}
