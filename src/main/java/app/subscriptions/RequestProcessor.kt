/*
 * Turns the throttle's request channel into a flow, passes it through delayedCollect with the
 * throttle's delayMillis, and hands each SyncRequest to a ResultCollector that runs the sync.
 */
package app.subscriptions

import app.flow4.delayedCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.time.Duration.Companion.milliseconds

class RequestProcessor(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val throttle = owner.throttle
        // receiveAsFlow gives each queued request to a single collector, so one request leads to
        // one sync.
        return flow(throttle.requests.receiveAsFlow().delayedCollect(throttle.delayMillis.milliseconds))
            .collect(ResultCollector(owner))
    }
}
