/*
 * Builds template state and sends each update to the sink. It fetches categories and collects the
 * ids of templates in categories that pass the filter. It loads reel categories and observes their
 * previews only when the remote config allows. It then combines the subscription, preview and
 * reel-preview flows, so each emission rebuilds state through TemplatesStateBuilder and passes it
 * to TemplatesUpdater.
 */
package app.ui

import kotlinx.collections.immutable.persistentMapOf as emptyPersistentMap
import app.data.Batch
import app.datatypes.Uri2
import java.util.UUID
import options.PersistentMap
import app.itemsource.Small
import app.reel.model.ReelTemplate
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess
import app.sync3.ReelsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import options.ItemList

suspend fun ReelsViewModel.loadPreviewState(sink: Sink) {
    val categories = templatesRepository.fetchCategories()
    // Ids of the templates in the categories that pass the filter
    val templateIds = categories
        .entries.asSequence()
        .filter { StoryPredicates.notCategoryFilter(it) as Boolean }
        .map { it.value }
        .flatten()
        .map(StoryPredicates.templateIds)
        .toSet()

    val reelsIsShown = reelsConfigRepository.usePreviewRemoteConfig()

    // With reels off, the single-value flowOf of an empty map still lets combine emit, since
    // combine waits for every source flow to emit at least once.
    val (reelCategories, reelsPreviews) = if (!reelsIsShown) {
        emptyPersistentMap<String, ItemList<ReelTemplate>>() to flowOf<Any?>(emptyPersistentMap<ReelTemplate, Uri2>())
    } else {
        val reelCategories = (reelsRepository as ReelsRepository).getCategories()
        // toSet drops templates listed in more than one category before their previews are
        // observed.
        val reelTemplates = reelCategories.values.flatten().toSet()
        val reelsPreviews = reelsPreviewRepository.observePreviews(Small(reelTemplates.toList()))
        reelCategories to reelsPreviews
    }

    val tooltips = reelsConfigRepository.usePreviewRemoteConfigTooltips()
    val subscriptionsFlow = subscriptionsManager.observeSubscriptions(StoryAccess)
    val previewFlow = previewRepository.observe(Batch(templateIds))

    // collectLatest cancels an update still in progress when a newer combined value arrives.
    combine(subscriptionsFlow, previewFlow, reelsPreviews) { isPro, previews, reelsPreviewConfig ->
        @Suppress("UNCHECKED_CAST")
        TemplatesStateBuilder(this, categories, reelCategories, tooltips)(
            isPro, previews as PersistentMap<UUID, Uri2>, reelsPreviewConfig as PersistentMap<ReelTemplate, Uri2>
        )
    }
        .collectLatest(TemplatesUpdater(sink, null) as suspend (Any?) -> Unit)
}
