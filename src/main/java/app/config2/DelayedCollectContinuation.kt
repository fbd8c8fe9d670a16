package app.config2

import app.reel.sink.Sink
import kotlinx.coroutines.delay

/**
 * Waits the splash's minimum time (PermissionDefaults.timeout), then tells the store that it has
 * passed. A cancelled wait sends nothing.
 */
internal class DelayedCollectContinuation : suspend (Sink) -> Unit {

    override suspend fun invoke(sink: Sink) {
        delay(PermissionDefaults.timeout)
        sink.invoke(CollectFloatContinuationB)
    }
}
