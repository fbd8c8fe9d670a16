/*
 * Queues one SyncRequest on the throttle's request channel per call, so it can be passed straight
 * to onEach.
 */
package app.subscriptions

class SubscriptionRequestSender(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(unit: Unit) {
        val throttle = owner.throttle
        throttle.requests.send(SyncRequest(throttle))
    }
}
