/*
 * Holds what the subscriptions screen renders: the event sink, the list of subscriptions and two
 * separate loading flags.
 */
package app.billing

import app.reel.sink.Sink

data class MySubscriptionsState(
    val sink: Sink,
    val subscriptions: List<SubscriptionUI>,
    val isSubscriptionListLoading: Boolean,
    val isGooglePlayLoading: Boolean
)
