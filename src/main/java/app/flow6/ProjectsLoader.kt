package app.flow6

import app.itemsource.Holder
import app.templates.UserTemplatesStore
import util.toItemList
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ProjectsLoader(
    private val viewModel: ProjectsViewModel,
    private val sink: Sink
) {

    /**
     * Suspends for as long as the flows are collected. It returns only when collection ends, for
     * example when the caller's coroutine is cancelled.
     */
    suspend fun load(scope: CoroutineScope) {
        val holder = viewModel.userSavedTemplatesRepository.target as UserTemplatesStore
        // A null read counts as no saved templates. transformLatest cancels the preview flow for
        // older items whenever the store emits again.
        val templates = holder
            .dataStore
            .data
            .map { preferences -> preferences.templatesList.mapNotNull { holder.decodeTemplate(it.data) } }
            .map { saved -> saved.orEmpty() }
            .map { saved -> viewModel.templatesRepository.toItems(saved) }
            .transformLatest { items ->
                emitAll(viewModel.previewRepository.withPreviews(scope, items))
            }
        val widgets = viewModel.reelRepository
            .combineFlows(arrayOf(Holder.Persistent).toSet())
            .transformLatest { projects ->
                emitAll(viewModel.previewRepository.withPreviews(scope, projects))
            }
        // Emits nothing until both flows have emitted once. Templates precede persistent projects
        // in the flattened list.
        val combined = combine(*arrayOf(templates, widgets)) { parts ->
            parts.toList().flatten()
        }
            .map { items -> items.toItemList() }
        combined.collectLatest { items ->
            sink.invoke(TemplatesLoaded(items))
        }

    }

}
