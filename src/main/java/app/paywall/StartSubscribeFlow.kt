/*
 * Bundles the billing ProductDetails, one SubscriptionOffer and an EntryStore of offers into a
 * PaywallSink value.
 */
package app.paywall

import com.android.billingclient.api.ProductDetails
import store.EntryStore
import subscription.SubscriptionOffer

data class StartSubscribeFlow(
    val productDetails: ProductDetails,
    val subscription: SubscriptionOffer,
    val subscriptions: EntryStore<SubscriptionOffer>
) : PaywallSink
