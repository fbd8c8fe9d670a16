package app.reel

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.SessionContext
import app.analytics.events.TemplateSharedEvent
import app.analytics.toAnalyticsKind
import font.FontNames
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.assets.MediaUri
import app.itemsource.ById
import app.media13.MediaType
import app.media13.TextMedia
import app.reel.sink.Sink
import arrow.core.Either
import arrow.optics.Lens
import arrow.optics.Prism

internal suspend fun ReelViewModel.loadCategoriesCoroutine(
    sink: Sink,
    action: ExportInfoAction,
    savedStateHandle: SavedStateHandle,
) {
    // Only the first template found is used. With no template the analytics event is skipped, but
    // the browser still opens.
    val template = reelTemplateRepository.getTemplates(ById(listOf(action.reel.templateId))).firstOrNull()
    if (template != null) {
        val reel = action.reel
        // Text media of every layer that holds one.
        val textLayers = reel.layers.mapNotNull { layer ->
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
        // string. The font name and label lists run in parallel, one entry per text layer, in
        // layer order.
        analytics.track(
            TemplateSharedEvent(
                sessionContext.value as SessionContext,
                template.name,
                toAnalyticsKind(template.kind),
                template.slots.size,
                reel.frames.count { !MediaUri.isEmpty(it.media) },
                savedStateHandle.get<String>("categoryName") ?: "",
                textLayers.map { it.style.font.name },
                textLayers.map { FontNames.label(it.style.font) },
            ),
        )
    }
    // This runs whether or not a template was found.
    browserManager.open(action.url)
}
