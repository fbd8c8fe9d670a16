/*
 * Asks the billing connection for the current "subs" purchases by sending a PurchasesMessage that
 * carries a CompletableDeferred, then emits the list once the reply completes it.
 */
package app.subscriptions

import app.billing3.BillingError
import app.billing3.PurchasesMessage
import arrow.core.Either
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionListFetcher(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(collector: FlowCollector<List<Purchase>>) {
        val billingRepository = owner.billingRepository
        val deferred = CompletableDeferred<Either<BillingError, List<Purchase>>>()
        billingRepository.connection.send(
            PurchasesMessage(
                "subs",
                deferred
            )
        )

        // getOrNull turns a BillingError into null, so on failure nothing is emitted and the flow
        // starts without an initial list.
        deferred.await().getOrNull()?.let {
            collector.emit(it)
        }
    }
}
