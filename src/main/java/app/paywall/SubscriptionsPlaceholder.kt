package app.paywall

import options.OfferList

/**
 * Same display flags as SubscriptionsLoaded, but holds an OfferList and no product details.
 */
data class SubscriptionsPlaceholder(
    val offers: OfferList,
    val videoUiConfig: VideoUiConfig,
    val showTrial: Boolean,
    val showThreeSubscriptionOptions: Boolean,
    val showCloseButtonWithDelay: Boolean
) : CallbackOverlay
