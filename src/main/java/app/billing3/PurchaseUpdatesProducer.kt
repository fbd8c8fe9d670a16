package app.billing3

import app.music.ui.ActionRunner
import app.network.PurchaseListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PurchaseUpdatesProducer(
  val manager: BillingManager,
) {
  suspend fun produceUpdates(scope: ProducerScope<Any?>) {
    val listener = PurchaseListener(scope, 1)
    manager.connection.send(RegisterListener(listener))
    // ActionRunner 4 runs when the producer closes and gets the same listener that was registered.
    scope.awaitClose(ActionRunner(4, manager, listener))
  }
}
