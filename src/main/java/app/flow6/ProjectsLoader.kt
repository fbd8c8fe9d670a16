/*
 * Builds one list of saved user templates and persistent reels, each paired with a preview uri,
 * and sends it to the sink as TemplatesLoaded. load suspends for as long as its sources keep
 * running. Each source re-runs its preview lookup through transformLatest whenever its list
 * changes, dropping the previous lookup. The two withPreviews overloads first launch preview
 * syncing in the caller's scope and then observe the stored uris for the batch of ids.
 */
package app.flow6

import app.categories.Template
import app.data.Batch
import app.data.CachedRepository
import app.export3.ReelFactory
import app.itemsource.Holder
import app.reel.model.Reel
import app.templates.TemplatePreviewRepository
import app.templates.TemplateSummaries
import app.templates.UserTemplatesStore
import util.toItemList
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import options.ItemList
import kotlin.time.Duration.Companion.milliseconds

class ProjectsLoader(
    private val viewModel: ProjectsViewModel,
    private val sink: Sink
) {

    suspend fun load(scope: CoroutineScope) {
        val holder = viewModel.userSavedTemplatesRepository.target as UserTemplatesStore
        // mapNotNull drops any entry whose data decodeTemplate cannot turn into a template, so one
        // undecodable entry removes only itself from the list.
        val templates = holder
            .dataStore
            .data
            .map { preferences -> preferences.templatesList.mapNotNull { holder.decodeTemplate(it.data) } }
            .map { saved -> saved.orEmpty() }
            .map { saved -> viewModel.templatesRepository.toItems(saved) }
            .transformLatest { items ->
                emitAll(viewModel.previewRepository.withPreviews(scope, items))
            }
        // Only reels stored under Holder.Persistent are requested, and a new project list cancels
        // the preview observation for the previous one.
        val widgets = viewModel.reelRepository
            .combineFlows(arrayOf(Holder.Persistent).toSet())
            .transformLatest { projects ->
                emitAll(viewModel.previewRepository.withPreviews(scope, projects))
            }
        // combine emits nothing until both flows have produced a value, then re-emits on every
        // later change; flatten places all templates before all reels.
        val combined = combine(*arrayOf(templates, widgets)) { parts ->
            parts.toList().flatten()
        }
            .map { items -> items.toItemList() }
        // collectLatest keeps load suspended here, and a new combined list cancels any delivery to
        // the sink still in progress.
        combined.collectLatest { items ->
            sink.invoke(TemplatesLoaded(items))
        }

    }

    /**
     * The saved stories with their previews: starts exporting the previews that are missing or
     * stale and emits each story with its stored preview uri ("" while it has none).
     */
    @JvmName("storiesWithPreviews")
    private fun CachedRepository.withPreviews(scope: CoroutineScope, templates: ItemList<Template>): Flow<List<BuildTemplatesState>> {
        val previews = this as TemplatePreviewRepository
        // The sync runs in its own coroutine so the observed flow is returned at once; every
        // re-emitted template list launches another sync.
        scope.launch {
            previews.syncTemplates(templates.map { TemplateSummaries.toSummary(it, viewModel.storySession.context) })
        }
        return previews.observe(Batch(templates.map { it.id }))
            .map { uris -> templates.map { StoryItem(it, uris[it.id]?.value ?: "") } }
    }

    /**
     * The reels projects with their previews (StoryFlowLambda kind 0): starts exporting the reels'
     * previews through the reel player and emits each reel with its stored preview; a reel without
     * one shows its first frame's media.
     */
    @JvmName("reelsWithPreviews")
    private fun CachedRepository.withPreviews(scope: CoroutineScope, reels: ItemList<Reel>): Flow<List<BuildTemplatesState>> {
        val previews = this as TemplatePreviewRepository
        scope.launch {
            previews.syncTemplates(reels.map { ReelFactory.create(it, viewModel.viewerAppFactory, 200.milliseconds) })
        }
        // A reel's preview falls back in this order: the stored uri, then the first frame's media
        // value, then an empty string when the reel has no frames.
        return previews.observe(Batch(reels.map { it.id }))
            .map { uris ->
                reels.map { reel ->
                    PageIndexResult(uris[reel.id]?.value ?: reel.frames.firstOrNull()?.media?.value ?: "", reel)
                }
            }
    }

}
