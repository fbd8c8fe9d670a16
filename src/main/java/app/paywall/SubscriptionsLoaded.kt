package app.paywall

import subscription.SubscriptionOffer

/**
 * Overlay callback once offers are loaded, with display flags and selected index.
 */
data class SubscriptionsLoaded(
    val productDetails: x5.h_2,
    val offers: List<SubscriptionOffer>,
    val videoUiConfig: VideoUiConfig,
    val showTrial: Boolean,
    val showThreeSubscriptionOptions: Boolean,
    val showCloseButtonWithDelay: Boolean,
    val selectedOfferIndex: gk.y_2
) : CallbackOverlay
