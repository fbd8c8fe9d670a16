package app.billing3

import app.network.SubscriptionListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PurchaseUpdatesProducer(
  val manager: BillingManager,
) {
  suspend fun produceUpdates(scope: ProducerScope<List<Purchase>>) {
    val listener: SubscriptionListener = { scope.trySend(it) }
    manager.connection.send(SubscribePurchases(listener))
    // When the producer closes, the same listener that was registered is unsubscribed.
    scope.awaitClose { manager.connection.send(UnsubscribePurchases(listener)) }
  }
}
