/*
 * Waits on the owner's shared throttle and returns when that wait ends.
 */
package app.subscriptions

class SubscriptionRefresher(
    private val owner: SubscriptionsManager,
) {
    suspend fun invoke() {
        owner.throttle.await()
    }
}
