/*
 * Emits the owner's filtered subscriptions, then schedules one re-check at the nearest expiry or
 * cancellation, capped at one hour. After the wait it waits on the shared throttle, pauses two
 * seconds, and emits a freshly filtered list. With no dates at all it stops after the first
 * emission.
 */
package app.subscriptions

import app.logging.Logger2 as AppLogger
import app.subscriptions2.Subscription
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

class SubscriptionPoller(
    private val owner: SubscriptionsManager,
    private val forceRefresh: Boolean,
    private val snapshot: ImmutableList<Subscription>
) {

    suspend fun invoke(collector: FlowCollector<ImmutableList<Subscription>>) {
        val freshSubscriptions = owner.filterSubscriptions(forceRefresh, snapshot)
        collector.emit(freshSubscriptions)

        val now = Clock.System.now()
        // Past dates give negative durations, which min selects and delay treats as no wait; e.g.
        // an expiry 30 minutes ago and another in 3 hours yields minus 30 minutes.
        val nextExpiration = freshSubscriptions.flatMap { subscription ->
            listOfNotNull(
                subscription.expiresAt?.let { expiration ->
                    expiration - now
                },
                subscription.cancellationAt?.let { cancellation ->
                    cancellation - now
                },
            )
        }.minOrNull()
        // This is null only when no subscription has either date, which includes an empty list.
        if (nextExpiration == null) {
            AppLogger.log(2, "No active subscriptions", "SubscriptionsManager")
            return
        }

        // Wait until the nearest expiry or cancellation, but at most one hour.
        val delay = minOf(nextExpiration, 1.hours)
        val nextCheckTime = Clock.System.now() + delay
        AppLogger.debug("next check in $delay at $nextCheckTime", "SubscriptionsManager")

        delay(delay)

        AppLogger.debug("running check", "SubscriptionsManager")
        // Waits on the shared throttle before filtering again.
        owner.throttle.await()
        AppLogger.debug("check done", "SubscriptionsManager")
        delay(2.seconds)
        collector.emit(owner.filterSubscriptions(forceRefresh, snapshot))
    }
}
