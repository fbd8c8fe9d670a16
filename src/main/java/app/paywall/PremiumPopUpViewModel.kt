package app.paywall

import androidx.lifecycle.SavedStateHandle
import app.account.OnboardingRepository
import app.analytics.events2.Analytics
import app.analytics.events2.PopupSubscribed
import appconfig.AppConfigRepository
import app.base.BaseViewModel
import app.billing3.BillingManager
import app.browser.BrowserManager
import app.navigation.PremiumPopUpRoute
import app.reel.effects.combine
import app.reel.effects.effectHandler
import app.reel.sink.Action
import app.reel.sink.Sink
import subscription.SubscriptionOffer
import app.subscriptions2.SubscriptionsManager

/**
 * Paywall view model. The handler classes in this package reach its dependencies through these
 * public properties.
 */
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
    override val eventHandlerFactory: (Sink<PaywallSink>) -> LoadingState =
        EventHandlerFactory
    override val dispatcher: PaywallActionHook = NoOp
    /**
     * Each event becomes an effect through createEffect, which receives this view model.
     */
    override val effectFactory = effectHandler { event -> createEffect(this, event) }

    // Effects run for the three start-up events
    override val initialAction: Action = combine(
        effectFactory(Initialize),
        effectFactory(Observe),
        effectFactory(Prepare),
    )

    /**
     * Tracks PopupSubscribed only when the saved state holds a launch context. The install
     * duration is read first, even when nothing is sent.
     */
    suspend fun reportOffersShown(subscription: SubscriptionOffer,
                                  subscriptions: PackageInfoStorage,
    ) {
        val durationSinceInstall = appConfigRepository.durationSinceInstall()
        PremiumPopUpRoute.parseLaunchContext(savedStateHandle)?.let {
            analytics.track(
                PopupSubscribed(
                    subscriptionLaunchStage = it.toLaunchStage(),
                    offers = subscriptions.map { subscription ->
                        subscription.toAssetPath()
                    },
                    subscription = subscription.toAssetPath(),
                    minutesFromInstall = durationSinceInstall,
                    exportTemplateIds = PremiumPopUpRoute.parseExportTemplateIds(savedStateHandle)
                        ?.toAssetKinds().orEmpty(),
                    premiumTemplate = PremiumPopUpRoute.parsePremiumTemplate(savedStateHandle)
                )
            )
        }
    }
}
