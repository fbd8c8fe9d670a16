package app.billing

import app.connectivity.awaitReadyDefault
import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.loadSubscriptions(
    callback: Sink,
) {
    // Without a ready connection, report Offline and show an error instead of syncing purchases.
    if (!connectionManager.awaitReadyDefault()) {
        callback(Offline)
        sendEffect(ShowNoConnectionError())
        return
    }
    subscriptionManager.syncPurchases()
    // Purchases are queried only when the current state already lists subscriptions; a null query
    // result emits nothing.
    if (state().value.subscriptions.isEmpty()) return
    val queried = subscriptionManager.queryPurchases() ?: return
    callback(PurchasesQueried(queried))
}
