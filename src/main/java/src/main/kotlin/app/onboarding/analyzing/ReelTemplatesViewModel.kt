package app.onboarding.analyzing

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.itemsource.ReelTemplateRepository
import app.music.ui.TransitionReducer
import app.flow12.ReelTemplateSource
import app.reels5.TooltipStateReader
import app.subscriptions.SubscriptionsManager
import app.reel.sink.Action
import app.reel.sink.Sink
import app.ui.EffectDispatcher
import net.garrobex.ConfigWrapper
import viewmodel.BaseViewModel
import helpers.DistanceUtil
import reducer.Callback

/**
 * These members are public because the coroutine classes read them directly.
 */
class ReelTemplatesViewModel(
    val savedStateHandle: SavedStateHandle,
    val reelTemplatesRepository: ReelTemplateRepository,
    val reelsPreviewRepository: ReelTemplateSource,
    val reelsConfigRepository: TooltipStateReader,
    val subscriptionsManager: SubscriptionsManager,
    val analytics: Analytics
) : BaseViewModel() {

    private val store = TransitionReducer(3)
    private val loadingStateFactory = LoadingStateFactory
    private val initialStateProvider =
        DistanceUtil.wrap(EffectDispatcher(this, 12))
    /**
     * Computed once at construction. It must stay below initialStateProvider, because initializers
     * run in declaration order and would otherwise see null.
     */
    private val initialActionValue = DistanceUtil.toInitial(initialStateProvider.invoke(ActionDispatcher) as Action)
    override fun actionProvider(): ConfigWrapper {
        return initialStateProvider
    }

    override fun initialAction(): Action {
        return initialActionValue
    }

    /**
     * Returns the same shared factory on every call.
     */
    override fun stateFactory(): Function1<Sink, PageScopeProvider> {
        return loadingStateFactory
    }

    override fun callback(): Callback {
        return store
    }
}
