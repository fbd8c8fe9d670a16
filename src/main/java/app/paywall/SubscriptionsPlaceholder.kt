/*
 * Carries the same offer list, video config and flags as SubscriptionsLoaded, but without
 * ProductDetails or a selected index.
 */
package app.paywall

import subscription.SubscriptionOffer

data class SubscriptionsPlaceholder(
    val offers: List<SubscriptionOffer>,
    val videoUiConfig: VideoUiConfig,
    val showTrial: Boolean,
    val showThreeSubscriptionOptions: Boolean,
    val showCloseButtonWithDelay: Boolean
) : CallbackOverlay
