/*
 * Collects a flow, showing a network-error toast for each emission.
 */
package app.billing

import app.ui4.MessageNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowContinuation(
    private val flow: Flow<*>,
    private val notifier: MessageNotifier,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 casts every value to SubscriptionNetworkFailure.
        flow.collect(ErrorSnackbarCollector(notifier, 0))
    }
}
