/*
 * Holds the paywall pop-up's dependencies as public fields, so handler classes that are given this
 * view model, such as PurchaseFlow, can reach them. It connects the base view model's state
 * mapper, reducers and effect mapper, and it queues three start-up effects. It also offers a
 * navigation flow that navigate feeds. It tracks subscription analytics using launch arguments
 * read from the saved state.
 */
package app.paywall

import androidx.lifecycle.SavedStateHandle
import app.account.OnboardingRepository
import app.analytics.events2.Analytics
import app.analytics.events2.PopupSubscribed
import appconfig.AppConfigRepository
import base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.billing3.BillingManager
import app.browser.BrowserManager
import app.navigation.PremiumPopUpRoute
import app.injection.MultiRoleWrapper as ObsaLinRepository
import app.lookup.TaskRepository as SplitTestFacade
import app.network.NetworkStateHolder as NetworkState
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.ui.EffectDispatcher
import callback.Callback
import subscription.SubscriptionOffer
import app.subscriptions2.SubscriptionsManager

class PremiumPopUpViewModel(
    val savedStateHandle: SavedStateHandle,
    val browserManager: BrowserManager,
    val billingRepository: BillingManager,
    val subscriptionsManager: SubscriptionsManager,
    val analytics: Analytics,
    val appConfigRepository: AppConfigRepository,
    val onboardingRepository: OnboardingRepository,
    val connectionManager: NetworkState,
    val splitTestManager: SplitTestFacade,
    val obsaLinRepository: ObsaLinRepository,
) :
    BaseViewModel() {
    /**
     * The factory is typed (Sink) -> Loading, so the unchecked cast widens it to the untyped
     * mapper the base class expects. A wrong argument type will only fail when the mapper is
     * invoked, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> =
        EventHandlerFactory as Function1<Any?, Any?>
    override val effectChannel: Callback = PaywallMappers.stateReducers
    /**
     * Each effect becomes the action that runs it through EffectDispatcher 27, which receives this view model.
     */
    override val effectMapper: Function1<Any?, Any?> = EffectDispatcher(this, 27)

    /**
     * Because the channel is buffered, navigate returns without waiting for a collector until the
     * buffer fills. receiveAsFlow delivers each target to just one collector.
     */
    private val exits = Channel<Any?>(Channel.BUFFERED)

    /** Where the pop-up goes (ExitPaywall: closed, paid or restored), apart from the screen's signals in events. */
    val navigation: Flow<Any?> = exits.receiveAsFlow()

    suspend fun navigate(target: Any?) = exits.send(target)

    // Effects run for the three start-up events
    override val initialEffect: Action = CombinedEffect(listOf(
        effectMapper(EnableConfig) as Action,
        effectMapper(OpenGate) as Action,
        effectMapper(RunInScope) as Action,
    ))

    /**
     * Reads durationSinceInstall first. It then tracks PopupSubscribed only if the launch context
     * parses from the saved state; otherwise it does nothing. Every offer in subscriptions is
     * listed by asset path. If export template ids are missing, the feature list is empty.
     */
    suspend fun reportOffersShown(subscription: SubscriptionOffer,
                                  subscriptions: List<SubscriptionOffer>,
    ) {
        val durationSinceInstall = appConfigRepository.durationSinceInstall()
        PremiumPopUpRoute.parseLaunchContext(savedStateHandle)?.let {
            analytics.track(
                PopupSubscribed(
                    context = it.toLaunchStage(),
                    availableProducts = subscriptions.map { subscription ->
                        subscription.toAssetPath()
                    },
                    productId = subscription.toAssetPath(),
                    durationSinceInstall = durationSinceInstall,
                    premiumFeatures = PremiumPopUpRoute.parseExportTemplateIds(savedStateHandle)
                        ?.toAssetKinds().orEmpty(),
                    premiumTemplate = PremiumPopUpRoute.parsePremiumTemplate(savedStateHandle)
                )
            )
        }
    }
}
