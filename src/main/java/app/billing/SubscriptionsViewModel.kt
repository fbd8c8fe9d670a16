package app.billing

import app.analytics.events2.Analytics
import app.analytics.events2.ContactSupportPressed
import app.analytics.events2.SettingsTab
import app.browser.BrowserManager
import app.export4.FunctionDispatcher
import app.flow6.MappedFlow
import app.network.NetworkStateHolder
import app.pipeline2.SupportInfoBuilder
import app.reel.SwitchingCollector
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.reel.sink.Sink
import app.subscriptions2.SubscriptionsManager
import app.subscriptions2.StoryAccess
import app.ui.EffectDispatcher
import base.BaseViewModel
import app.logging.Logger2
import callback.Callback
import androidx.navigation.NavHostController
import app.nav.SubscriptionCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import reels.DispatchLambda

/**
 * Exposes the connection and subscription managers, the browser and analytics as internal so the
 * effect extensions (loadSubscriptions, OpenCancelHelpContinuation) can reach them.
 */
internal class SubscriptionsViewModel(
    internal val browserManager: BrowserManager,
    internal val subscriptionManager: SubscriptionsManager,
    private val openEmailContactSupportUseCase: SupportInfoBuilder,
    internal val analytics: Analytics,
    internal val connectionManager: NetworkStateHolder,
) : BaseViewModel() {

    private val reducer = StateReducer(0)
    private val eventMapper = FunctionDispatcher(8)
    // The actor dispatches actions back into this view model, so it must exist before bootstrap
    // uses it.
    private val actor = EffectDispatcher(this, 10)

    // The effects run when the store starts: the subscriptions are collected (InitialState) and
    // loaded, as a retry loads them again.
    private val bootstrap = CombinedEffect(listOf(actor(InitialState) as Action, actor(Retry) as Action))

    @JvmName("collectSubscriptions")
    internal suspend fun collectSubscriptions(
        callback: Sink
    ) {
        // Maps the manager's subscriptions before forwarding each value to the callback.
        MappedFlow(subscriptionManager.subscriptions, StoryAccess, 3)
            .collect(SwitchingCollector(2, callback, this))
    }

    @JvmName("openEmailContactSupport")
    internal suspend fun openEmailContactSupport() {
        // Tracked before the attempt, so the press is recorded even when the message cannot be
        // opened.
        analytics.track(
            ContactSupportPressed(
                context = SettingsTab.Subscriptions,
            )
        )

        val opened = openEmailContactSupportUseCase.buildSupportMessage()

        // A failed open is only logged; no effect is sent to the screen.
        if (opened != true) {
            Logger2.log(null, { "Contact support failed" }, 3)
        }
    }

    /** The screen's state (ScreenContent 0). */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<MySubscriptionsState> get() = stateFlow() as StateFlow<MySubscriptionsState>

    /** Where the screen's events go: the store's sink. */
    val onAction: Sink get() = sink

    private val notices = Channel<ScaffoldController.Notification>(Channel.BUFFERED)

    /** The screen's messages (the network failure), handed on by the navigation's collection of [subscriptions]. */
    val notifications: Flow<ScaffoldController.Notification> = notices.receiveAsFlow()

    /** The signals that navigate (SubscriptionCollector): close, or open a subscription's management. */
    val subscriptions: Flow<SubscriptionState>
        get() = events.onEach { if (it is ScaffoldController.Notification) notices.send(it) }.filterIsInstance()

    /** The management screen's result: the subscription as it is now, URL-encoded JSON (as reels.DispatchLambda 1 reads it). */
    fun onResult(encoded: String) {
        DispatchLambda(this, 1)(encoded)
    }

    /** Hands the screen's signals to [navigator] until the screen leaves (SubscriptionCollector). */
    suspend fun collectNavigation(navigator: NavHostController) = SubscriptionCollector(this, navigator)()

    override val stateMapper: Function1<Any?, Any?> get() = eventMapper

    override val effectChannel: Callback get() = reducer

    override val effectMapper: Function1<Any?, Any?> get() = actor

    override val initialEffect: Action get() = bootstrap
}
