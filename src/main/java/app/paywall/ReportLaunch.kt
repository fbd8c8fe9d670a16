/*
 * A sink event that holds a list of offers and compares by value.
 */
package app.paywall

import subscription.SubscriptionOffer

data class ReportLaunch(
    val offers: List<SubscriptionOffer>,
) : PaywallSink
