/*
 * Runs a repository sync for each SyncRequest and settles the throttle's waiters based on the
 * outcome. After a RequestError it pauses two seconds and queues a fresh SyncRequest on the same
 * throttle. On success it atomically swaps the throttle's pending list for an empty one and
 * completes every deferred that list held.
 */
package app.subscriptions

import arrow.core.Either
import app.palette.ClockProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

class ResultCollector(
    private val owner: SubscriptionsManager
) : FlowCollector<SyncRequest> {

    override suspend fun emit(value: SyncRequest) {
        handleResult(value)
    }

    suspend fun handleResult(value: SyncRequest) {
        // The sync result alone picks the branch; the incoming request matters only in the success
        // branch, where it leads to the throttle to release.
        val subscriptionsEither = owner.subscriptionsRepository.sync()
        when (subscriptionsEither) {
            is Either.Left -> when (subscriptionsEither.value) {
                is RequestError -> {
                    // Queue another sync after a short pause.
                    delay(2.seconds)
                    val throttle = owner.throttle
                    // The new request goes back through the channel that feeds this collector, so
                    // each failed sync is retried by a later emit.
                    throttle.requests.send(SyncRequest(throttle))
                }
            }
            is Either.Right -> {
                // Release everything waiting on the throttle.
                @Suppress("UNCHECKED_CAST")
                (CompletionQueue.UPDATER.getAndSet(value.throttle, ClockProvider.EMPTY) as List<CompletableDeferred<Unit>>)
                    .forEach { completable -> completable.complete(Unit) }
            }
        }
    }
}
