/*
 * Wraps a single chosen SubscriptionOffer as a CallbackOverlay; equality compares only that offer.
 */
package app.paywall

import subscription.SubscriptionOffer

data class SubscriptionSelected(
    val offer: SubscriptionOffer
) : CallbackOverlay
