package app.paywall

import app.entry.EntryStore
import subscription.SubscriptionOffer

/**
 * Paywall sink event pairing the chosen subscription offer with its entry store.
 */
data class StartSubscribeFlow(
    val productDetails: x5.h_2,
    val subscription: SubscriptionOffer,
    val subscriptions: EntryStore
) : PaywallSink
