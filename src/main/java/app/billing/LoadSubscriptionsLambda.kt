package app.billing

import app.connectivity.awaitReadyDefault
import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.loadSubscriptions(
    callback: Sink,
) {
    // Without a ready connection, report the error (ShowErrorState) and show the network message
    // instead of syncing purchases.
    if (!connectionManager.awaitReadyDefault()) {
        callback(ShowErrorState.INSTANCE)
        sendEffect(SubscriptionNetworkFailure())
        return
    }
    subscriptionManager.syncPurchases()
    // Purchases are queried only when the current state already lists subscriptions.
    if ((stateFlow().value as MySubscriptionsState).subscriptions.isEmpty()) return
    val queried = subscriptionManager.queryPurchases()
    callback(UpdateSubscriptionStatus(queried))
}
