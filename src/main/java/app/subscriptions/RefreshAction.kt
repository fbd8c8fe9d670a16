/*
 * Handles a user-token change by suspending on the owner's shared throttle.
 */
package app.subscriptions

import app.social.LiftUserToken as UserToken

class RefreshAction(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(lastUserId: UserToken?) {
        owner.throttle.await()
    }
}
