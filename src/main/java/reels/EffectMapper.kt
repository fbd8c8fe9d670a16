/*
 * Maps one argument by kind. Kind 0 clears the controller's selection and refreshes the surface
 * when a handle exists. Kinds 1 and 4 read a layer's media type, and kinds 3 and 6 read a media
 * item's type. Kinds 2 and 5 wrap a media type as Right when it is TextMedia and as Left
 * otherwise. The companion holds one shared instance per kind.
 */
package reels

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.commands.ReelsMakerController
import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.TextMedia
import selection.ChangeSelectionEvent
import app.selection.ClearSelection
import kotlinx.coroutines.CompletableDeferred

// kind selects which of the mapping functions this instance performs
class EffectMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val reelsMakerController = p1 as ReelsMakerController
            reelsMakerController.ecsApp.sendEvent(
                ChangeSelectionEvent(ClearSelection)
            )
            // The render is requested after the selection event so the cleared selection shows;
            // skipped without a surface handle.
            reelsMakerController.handle?.refresh()
            // The work is done synchronously, so an already completed deferred is returned for
            // callers that await it.
            CompletableDeferred(Unit)
        }
        1 -> (p1 as Layer).mediaItem.type
        2 -> {
            val mediaType = p1 as MediaType
            if (mediaType is TextMedia) Right(mediaType) else Left(mediaType)
        }
        3 -> (p1 as MediaItem).type
        4 -> (p1 as Layer).mediaItem.type
        5 -> {
            val mediaType = p1 as MediaType
            if (mediaType is TextMedia) Right(mediaType) else Left(mediaType)
        }
        else -> (p1 as MediaItem).type
    }

    companion object {
        @JvmField
        val clearSelection = EffectMapper(0)

        @JvmField
        val layerMediaType = EffectMapper(1)

        @JvmField
        val wrapMediaType = EffectMapper(2)

        @JvmField
        val itemMediaType = EffectMapper(3)

        /**
         * Kinds 4 to 6 behave the same as kinds 1 to 3.
         */
        @JvmField
        val secondaryLayerMediaType = EffectMapper(4)

        @JvmField
        val secondaryWrapMediaType = EffectMapper(5)

        @JvmField
        val secondaryItemMediaType = EffectMapper(6)
    }
}
