/*
 * Handles the OpenInstagram effect. It looks up the reel's base template by id and, if one is
 * found, collects the text media of the reel's layers through a lens and prism chain. It then
 * tracks a shared event with template, frame and font details. The exported uri is opened in the
 * browser last.
 */
package app.reel

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.SessionContext
import app.analytics.events2.TemplateSuccess2 as TemplateSharedEvent
import app.analytics.events2.toPlanTier
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Uri2
import app.datatypes.empty
import app.itemsource.ById
import app.media13.MediaType
import app.media13.TextMedia
import app.reel.sink.Sink
import arrow.core.Either
import arrow.optics.Lens
import arrow.optics.Prism

internal suspend fun ReelViewModel.loadCategoriesCoroutine(
    sink: Sink,
    action: OpenInstagram,
    savedStateHandle: SavedStateHandle,
) {
    // Only the first match of the ById filter is used; an empty result gives null.
    val template = reelTemplatesRepository.getReelsForFilter(ById(listOf(action.reel.baseTemplateId))).firstOrNull()
    // Without a template, tracking is skipped but the browser still opens.
    if (template != null) {
        // The prism returns null for any non-text media type, so mapNotNull drops those layers.
        val reel = action.reel
        // Text media of every layer that holds one.
        val textLayers = reel.mediaLayers.mapNotNull { layer ->
            Lens(get = { source: Layer -> source.mediaItem }, set = LayerUpdater())
                .compose(Lens(get = { mediaItem: MediaItem -> mediaItem.type }, set = MediaItemUpdater()))
                .compose(
                    Prism(
                        getOrModify = { type: MediaType -> if (type is TextMedia) Either.Right(type) else Either.Left(type) },
                        reverseGet = { text: TextMedia -> text },
                    ),
                )
                .getOrNull(layer)
        }
        // Frames with empty media are not counted. A missing categoryName is sent as an empty
        // string. The font category and name lists run in parallel, one entry per text layer, in
        // layer order.
        analytics.track(
            TemplateSharedEvent(
                screenState.value as SessionContext,
                template.name,
                template.premiumType.toPlanTier(),
                template.frames.size,
                reel.frames.count { it.media != Uri2.empty },
                savedStateHandle.get<String>("categoryName") ?: "",
                ArrayList(textLayers.map { it.parameters.font.fontCategoryName }),
                ArrayList(textLayers.map { it.parameters.font.fontName }),
            ),
        )
    }
    // Runs whether or not tracking happened, opening the uri that the OpenInstagram effect
    // carries.
    browserManager.open(action.uri)
}
