/*
 * Collects the subscriptions repository's upstream flow, passing every emitted value to a
 * SuspendAction bound to the owning SubscriptionsManager.
 */
package app.subscriptions

import app.ui.focus.SuspendAction
import kotlinx.coroutines.CoroutineScope

class ProductsCollector(
    private val owner: SubscriptionsManager
) {

    suspend fun invoke(scope: CoroutineScope) {
        return owner.subscriptionsRepository.subscriptions.upstream.collect(SuspendAction(owner))
    }
}
