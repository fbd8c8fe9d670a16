package app.dradelix

import app.categories.Template
import app.reel.sink.Action
import app.reel.sink.RunnableEffect
import app.reel.sink.fireAndForget
import app.subscriptions2.StoryAccess
import app.util.DistanceUtil
import app.datatypes.MediaScene
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

/**
 * Maps each UiEvent to an effect for the store loop, reading dependencies from the view model that
 * owns the loop.
 */
class DradeLixMapper(private val viewModel: DradeLixViewModel) : (UiEvent) -> Action {
    override fun invoke(event: UiEvent): Action {
        return when (event) {
            // a missing scene turns into CollectFloatContinuationB
            is LoadPreview -> DistanceUtil.map(loadPreview(event.id)) { scene: MediaScene? ->
                scene?.let { loadedScene ->
                    val previewAppFactory = PreviewAppFactory(
                        contextFactory = viewModel.contextFactory,
                        dradeLixAppFactory = viewModel.dradeLixAppFactory,
                        sceneContext = viewModel.sharedContext.context,
                        analytics = viewModel.analytics,
                    )
                    SceneLoaded(loadedScene, previewAppFactory)
                } ?: CollectFloatContinuationB
            }
            // Sends BackClick to the UI; with no template id this closes the screen.
            ResetPreview -> viewModel.effectsFlow.fireAndForget()
            // Emitting false first treats the user as unsubscribed until the first real value
            // arrives; collectLatest drops a value still being handled when a newer one comes.
            ObserveSubscriptions -> RunnableEffect { sink ->
                viewModel.subscriptionsManager.observeSubscriptions(StoryAccess)
                    .onStart { emit(false) }
                    .collectLatest { sink(SubscriptionStatusUpdated(it)) }
            }
            RefreshPreview -> RunnableEffect { viewModel.templatesRepository.refresh() }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unless cancelled, sends exactly one value: the scene, or null when there is none or any step fails.
     */
    fun loadPreview(id: String) = RunnableEffect { sink ->
        // any failure, including a malformed id, ends up as a null scene
        val template: Template? = try {
            (viewModel.templatesRepository.fetchCategory(UUID.fromString(id)) as Pair<*, *>?)?.second as Template?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // Only the scene of the pair's template (its second element) is used.
        sink(template?.scene)
    }
}
