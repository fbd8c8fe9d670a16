package app.billing

import app.analytics.events2.Analytics
import app.analytics.events2.ContactSupportPressed
import app.analytics.events2.SettingsTab
import app.browser.BrowserManager
import app.editor.action.LazyMessageSupplier
import app.export4.FunctionDispatcher
import app.flow6.MappedFlow
import app.network.NetworkStateHolder
import app.pipeline2.SupportInfoBuilder
import app.reel.SwitchingCollector
import app.reel.createActor
import app.reel.sink.Sink
import app.reel.toResultFlow
import app.subscriptions2.SubscriptionsManager
import app.subscriptions.SubscriptionsTransform
import app.ui.EffectDispatcher
import app.coroutines5.BaseViewModel
import app.logging.Logger2

/**
 * Exposes the connection and subscription managers as internal so the loadSubscriptions extension
 * can reach them.
 */
internal class SubscriptionsViewModel(
    private val browserManager: BrowserManager,
    internal val subscriptionManager: SubscriptionsManager,
    private val openEmailContactSupportUseCase: SupportInfoBuilder,
    private val analytics: Analytics,
    internal val connectionManager: NetworkStateHolder,
) : BaseViewModel<
        SubscriptionState,
        SubscriptionEvent,
        SubscriptionResult,
        SubscriptionAction,
        SubscriptionEffect
        >() {

    private val reducer = SubscriptionsReducer(0)
    private val eventMapper = EffectDispatcher(8)
    // The actor dispatches actions back into this view model, so it must exist before bootstrap
    // uses it.
    private val actor = createActor(FunctionDispatcher(this, 10))

    // Results produced for the initial load action
    private val bootstrap = toResultFlow(actor.invoke(LoadSubscriptionsAction))

    internal suspend fun collectSubscriptions(
        callback: Sink
    ) {
        // Maps the manager's subscriptions before forwarding each value to the callback.
        MappedFlow(subscriptionManager.subscriptions, SubscriptionsTransform, 3)
            .collect(SwitchingCollector(2, callback, this))
    }

    internal suspend fun openEmailContactSupport() {
        // Tracked before the attempt, so the press is recorded even when the message cannot be
        // opened.
        analytics.track(
            ContactSupportPressed(
                originTab = SettingsTab.Subscriptions,
            )
        )

        val opened = openEmailContactSupportUseCase.buildSupportMessage()

        // A failed open is only logged; no effect is sent to the screen.
        if (!opened) {
            Logger2.log(null, LazyMessageSupplier(13), 3)
        }
    }

    override fun actor() = actor

    override fun bootstrap() = bootstrap

    override fun eventMapper() = eventMapper

    override fun reducer() = reducer
}
