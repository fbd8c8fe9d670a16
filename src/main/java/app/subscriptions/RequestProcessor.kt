package app.subscriptions

import app.flowutils.throttle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class RequestProcessor(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val throttle = owner.throttle
        // This is the only consumer of the request channel. Requests are spaced by delayMillis
        // before each sync.
        return throttle.requests.receiveAsFlow()
            .throttle(throttle.delayMillis)
            .collect(ResultCollector(owner))
    }
}
