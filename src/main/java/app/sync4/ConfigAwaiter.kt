/*
 * Suspends the caller until awaiting the subscriptions manager's state returns.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope
import app.subscriptions.SubscriptionsManager

class ConfigAwaiter(private val holder: SubscriptionsManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        holder.state.await()
    }
}
