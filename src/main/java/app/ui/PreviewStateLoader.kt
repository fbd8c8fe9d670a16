package app.ui

import app.collections.emptyPersistentMap
import app.data.Batch
import app.itemsource.Small
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess
import app.sync3.ReelsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow

/**
 * Fetches categories once; later flow emissions rebuild state from this snapshot rather than
 * refetching.
 */
suspend fun ReelsViewModel.loadPreviewState(sink: Sink<TemplatesState>) {
    val categories = templatesRepository.fetchCategories()
    // Ids of the templates in the categories that pass the filter
    val templateIds = categories
        .entries.asSequence()
        .filter(StoryPredicates.notCategoryFilter)
        .map { it.value }
        .flatten()
        .map(StoryPredicates.templateIds)
        .toSet()

    val reelsIsShown = reelsConfigRepository.usePreviewRemoteConfig()

    // When reels are hidden, reel categories stay empty and no reel repositories are queried.
    val (reelCategories, reelsPreviews) = if (!reelsIsShown) {
        emptyPersistentMap<String, List<DradeLix>>() to emptyFlow()
    } else {
        // Unchecked cast: throws ClassCastException if another ReelTemplateRepository
        // implementation is injected.
        val reelCategories = (reelsRepository as ReelsRepository).getCategories()
        // Set removes templates listed in several categories, so each is observed once.
        val reelTemplates = reelCategories.values.flatten().toSet()
        val reelsPreviews = reelsPreviewRepository.observePreviews(Small(reelTemplates))
        reelCategories to reelsPreviews
    }

    val tooltips = reelsConfigRepository.usePreviewRemoteConfigTooltips()
    val subscriptionsFlow = subscriptionsManager.observeSubscriptions(StoryAccess)
    val previewFlow = previewRepository.observe(Batch(templateIds))

    // Any emission from the three flows rebuilds the state; collectLatest cancels a pending send
    // when newer state arrives.
    combine(subscriptionsFlow, previewFlow, reelsPreviews) { _, _, reelsPreviewConfig ->
        TemplatesStateBuilder(this, categories, reelCategories, tooltips)
    }
        .collectLatest { sink.send(it) }
}
