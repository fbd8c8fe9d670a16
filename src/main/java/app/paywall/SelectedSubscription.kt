/*
 * A sink event that pairs a list of offers with one single offer.
 */
package app.paywall

import subscription.SubscriptionOffer

data class SelectedSubscription(
    val offers: List<SubscriptionOffer>,
    val offer: SubscriptionOffer,
) : PaywallSink
