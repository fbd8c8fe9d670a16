package app.onboarding.analyzing

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.itemsource.ReelTemplateRepository
import app.music.ui.TransitionReducer
import app.flow12.ReelTemplateSource
import app.reels5.TooltipStateReader
import app.subscriptions2.SubscriptionsManager
import app.reel.sink.Action
import app.ui.EffectDispatcher
import base.BaseViewModel
import callback.Callback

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

    /** Each sink gets a new LoadingState, from the one shared factory. */
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> = LoadingStateFactory as Function1<Any?, Any?>

    override val effectChannel: Callback = TransitionReducer(3)

    /** Maps the screen's effects to the actions that run them (EffectDispatcher kind 12). */
    override val effectMapper: Function1<Any?, Any?> = EffectDispatcher(this, 12)

    /**
     * The templates load as soon as the store starts. It must stay below effectMapper, because
     * initializers run in declaration order and would otherwise see null.
     */
    override val initialEffect: Action = effectMapper(LoadTemplates) as Action
}
