package app.network

import com.android.billingclient.api.Purchase

/** Told the current subscription purchases, at once when it subscribes and on each update. */
typealias SubscriptionListener = (List<Purchase>) -> Unit
