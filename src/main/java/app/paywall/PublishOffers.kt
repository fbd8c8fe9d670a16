package app.paywall

import app.navigation.PremiumPopUpRoute
import subscription.SubscriptionOffer

/**
 * Reports the closed paywall together with the [offers] it showed, when the
 * launch context is known, and then closes the paywall.
 */
internal suspend fun PremiumPopUpViewModel.publishOffers(sink: PaywallSink, offers: List<SubscriptionOffer>) {
    val launchContext = PremiumPopUpRoute.parseLaunchContext(savedStateHandle)
    // Analytics is skipped when no launch context can be parsed, but the paywall still closes.
    if (launchContext != null) {
        // A missing premium template yields empty asset kinds rather than failing.
        analytics.report(
            app.analytics.events2.PopupClosed(
                year = launchContext.toLaunchStage(),
                assetPaths = offers.map { it.toAssetPath() },
                assetKinds = PremiumPopUpRoute.parsePremiumTemplate(savedStateHandle)
                    ?.toAssetKinds()
                    .orEmpty(),
                templateIds = PremiumPopUpRoute.parseExportTemplateIds(savedStateHandle)
            )
        )
    }
    navigate(ExitPaywall)
}
