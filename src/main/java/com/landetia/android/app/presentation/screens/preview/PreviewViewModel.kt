/*
 * Preview view model that builds its own store on a plain ViewModel from a default state, a
 * reducer and start-up effects, all run in the view model's scope. The start-up effects load the
 * requested or default template and observe premium status and templates. Construction also
 * creates an EGL context factory and a context from the shared manager, and that context is closed
 * when the view model is cleared. State comes from the store, and one-off effects come from a
 * conflated channel.
 */
package com.landetia.android.app.presentation.screens.preview

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import egl.EglConfig
import egl.SharedEglContextManager
import eglfactory.EglContextFactory
import flowutils.FlowUtils
import gl.GlChecks
import handlers.IndexedHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import previeweffects.LoadDefaultTemplate
import previeweffects.LoadTemplate
import previeweffects.ObservePremiumStatus
import previeweffects.ObserveTemplates
import previeweffects.PreviewFunction
import previeweffects.PreviewIntentBlock
import previeweffects.PreviewReducer
import previeweffects.PreviewViewModelFunction
import scopes.ViewModelScopes
import store.FlowSource
import store.StoreConfig
import store.StoreDefaults
import dradelix.DradeLixAppFactory
import subscriptions.SubscriptionManager
import templates.TemplatesRepository

class PreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val templatesRepository: TemplatesRepository,
    private val subscriptionsManager: SubscriptionManager,
    private val analytics: Analytics,
    eglContextFactoryProvider: (EglConfig) -> EglContextFactory,
    private val dradeLixAppFactory: DradeLixAppFactory,
    sharedEGLContextManager: SharedEglContextManager
) : ViewModel() {

    /**
     * Template id from the navigation arguments; null selects the default template.
     */
    private val templateId: String? = savedStateHandle["templateId"]

    /**
     * Conflated: an effect not yet collected is replaced by the next one, so only the latest is
     * kept.
     */
    private val effectChannel = Channel<Any>(Channel.CONFLATED)

    /**
     * Properties initialize in declaration order, so the GL check runs during construction before
     * each GL object is made.
     */
    private val eglContextFactory = run {
        GlChecks.ensureInitialized()
        eglContextFactoryProvider(EglConfig.create())
    }

    private val storyMakerContext = run {
        GlChecks.ensureInitialized()
        kotlin.jvm.internal.r_2.A0(sharedEGLContextManager, "StoryMaker")
    }

    private val intentFlow = FlowSource(PreviewIntentBlock(null, this))

    private val store = run {
        val effectMapper = FlowUtils.effectMapper(PreviewViewModelFunction(this, 1))
        val scope = ViewModelScopes.of(this)
        // Example: templateId "abc" starts LoadTemplate("abc"), while no id starts
        // LoadDefaultTemplate.
        FlowUtils.createStore(
            PreviewFunction.Default,
            PreviewReducer,
            FlowUtils.mergeEffects(
                effectMapper(if (templateId == null) LoadDefaultTemplate else LoadTemplate(templateId)),
                effectMapper(ObservePremiumStatus),
                effectMapper(ObserveTemplates)
            ),
            effectMapper,
            StoreConfig(scope = scope),
            StoreDefaults.create(),
            IndexedHandler(12),
            PreviewFunction(1)
        )
    }

    val state = store.state

    val effects = effectChannel.receiveAsFlow()

    /**
     * The store is cancelled before the context is closed, so its work ends first.
     */
    override fun onCleared() {
        store.cancel()

        storyMakerContext.close()
    }
}
