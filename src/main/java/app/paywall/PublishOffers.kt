package app.paywall

import app.reel.sink.Sink

import app.navigation.PremiumPopUpRoute
import subscription.SubscriptionOffer

/**
 * Reports the closed paywall together with the [offers] it showed, when the
 * launch context is known, and then closes the paywall.
 */
internal suspend fun PremiumPopUpViewModel.publishOffers(sink: Sink, offers: List<SubscriptionOffer>) {
    val launchContext = PremiumPopUpRoute.parseLaunchContext(savedStateHandle)
    // Analytics is skipped when no launch context can be parsed, but the paywall still closes.
    if (launchContext != null) {
        // Missing export template ids yield empty asset kinds rather than failing.
        analytics.track(
            app.analytics.events2.PopupClosed(
                context = launchContext.toLaunchStage(),
                availableProducts = offers.map { it.toAssetPath() },
                premiumFeatures = PremiumPopUpRoute.parseExportTemplateIds(savedStateHandle)
                    ?.toAssetKinds()
                    .orEmpty(),
                premiumTemplate = PremiumPopUpRoute.parsePremiumTemplate(savedStateHandle)
            )
        )
    }
    navigate(ExitPaywall)
}
