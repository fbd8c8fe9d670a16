/*
 * Turns billing purchase updates into sync requests. Updates from a callbackFlow are deduplicated,
 * and an initial purchase list is fetched before them. Lists equal as sets are skipped, each
 * change goes to the owner's onSubscriptionsChanged, and each resulting Unit queues a SyncRequest.
 */
package app.subscriptions

import app.billing3.PurchaseUpdatesProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SubscriptionObserver(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val billingRepository = owner.billingRepository

        // distinctUntilChanged runs before onStart, so the fetched initial list is checked only by
        // the set comparison, e.g. an update [b, a] after an initial [a, b] is dropped.
        callbackFlow(PurchaseUpdatesProducer(billingRepository)::produceUpdates)
            .distinctUntilChanged()
            .onStart(SubscriptionListFetcher(owner)::invoke)
            .distinctUntilChangedBy { subscriptions -> subscriptions.toSet() }
            .map { subscriptions -> owner.onSubscriptionsChanged(subscriptions) }
            .onEach(SubscriptionRequestSender(owner)::invoke)
            .collect()
    }
}
