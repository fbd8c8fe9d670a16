/*
 * Holds the preview screen's store, plus the render context, repositories and analytics that
 * DradeLixMapper reads while mapping events. The template id comes from saved state. The store
 * starts by loading that template's preview (or closing the screen when there is no id), observing
 * subscriptions and refreshing templates. Close requests leave through a conflated channel read as
 * uiEvents. Clearing cancels the store, then closes the shared context.
 */
package app.dradelix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.Analytics
import app.egl.TemplateLoader
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.exitdialog.get
import app.exitdialog.SharedAssetScope
import app.reel.sink.MvuConfig
import app.reel.sink.RunnableEffect
import app.reel.sink.UpdateBuilder
import app.reel.sink.Applier
import app.reel.sink.Consumer2
import app.subscriptions2.SubscriptionsManager
import app.templates.CompositeRepository
import app.util.DistanceUtil
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.sync4.AppCoreHolder

class DradeLixViewModel(
    savedStateHandle: SavedStateHandle,
    val templatesRepository: CompositeRepository,
    val subscriptionsManager: SubscriptionsManager,
    val analytics: Analytics,
    eglContextFactoryProvider: (ContextTag) -> RenderOptions,
    val dradeLixAppFactory: AppCoreHolder,
    sharedEGLContextManager: TemplateLoader,
) : ViewModel() {

    /**
     * Conflated, so send never suspends and only the latest unread BackClick is kept; a second
     * close before the UI collects replaces the first.
     */
    val effects = Channel<BackClick>(Channel.CONFLATED)// for UI events

    val contextFactory = eglContextFactoryProvider(ContextTag("StoryMaker"))

    val sharedContext: SharedAssetScope = sharedEGLContextManager.get(ContextTag("StoryMaker").value)

    /**
     * ResetPreview maps to this effect, which puts one BackClick on the channel for the screen to
     * receive through uiEvents.
     */
    val effectsFlow = RunnableEffect { effects.send(BackClick.INSTANCE) }

    /**
     * Declared after effects, contextFactory, sharedContext and effectsFlow because the mapper
     * receives this and reads those fields, and the start effects are passed through the mapper
     * while the store is built.
     */
    val store = run {
        val templateId: String? = savedStateHandle["templateId"]
        @Suppress("UNCHECKED_CAST")
        val effectMapper = DistanceUtil.createEffectMapper(DradeLixMapper(this) as (Any?) -> Any?)
        @Suppress("UNCHECKED_CAST")
        val update = PreviewReducer as (UpdateBuilder, Any?, Any?) -> Any?
        DistanceUtil.createStore(
            // The screen starts loading, taken as unsubscribed until the subscriptions' first value.
            initialState = { sink -> LoadingPreviewState(false, sink) },
            updateLogic = update,
            // effects started together with the loop; without a template id the screen is closed
            effectHandler = DistanceUtil.actionsOf(
                effectMapper(
                    templateId
                        ?.let { LoadPreview(it) }
                        ?: ResetPreview
                ),
                effectMapper(ObserveSubscriptions),
                effectMapper(RefreshPreview),
            ),
            effectMapper = effectMapper,
            settings = MvuConfig(scope = viewModelScope),
            mapper = Consumer2 { _, _ -> },
            uiLogic = Applier { _, _, _, _ -> },
            logger = { it.printStackTrace() },
        )
    }

    val state = store.state

    val uiEvents = effects.receiveAsFlow()

    /**
     * The store is cancelled before the shared context is closed, since the PreviewAppFactory
     * built for SceneLoaded holds that context.
     */
    override fun onCleared() {
        store.cancel()
        sharedContext.close()
    }

}
