/*
 * Starts four jobs of the subscriptions manager: refresh, subscription observing, request
 * processing and state observing. Each runs in its own coroutine on the manager's scope, and
 * invoke returns without waiting for any of them.
 */
package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.subscriptions.DisconnectedAction
import app.subscriptions.RequestProcessor
import app.subscriptions.StateObserver
import app.subscriptions.SubscriptionObserver
import app.subscriptions.SubscriptionRefresher
import app.subscriptions.SubscriptionsManager as SubscriptionsHolderImpl
import app.subscriptions2.SubscriptionsManager as SubscriptionsHolder

class SessionStarter(private val context: SubscriptionsHolder, private val scope: CoroutineScope, private val holder: DisconnectedAction) {

    /**
     * The context must be the concrete subscriptions manager, because the cast throws
     * ClassCastException otherwise.
     */
    suspend operator fun invoke() {
        // The holder's own jobs run in its scope (the config wait, which runs in this scope, is in SessionStarterRoles).
        (context as SubscriptionsHolderImpl).let { manager ->
            manager.scope.launch { SubscriptionRefresher(manager).invoke() }
            // Each job receives its launched coroutine as scope, so cancelling the manager's scope
            // cancels all four.
            manager.scope.launch { SubscriptionObserver(manager).invoke(this) }
            manager.scope.launch { RequestProcessor(manager).invoke(this) }
            manager.scope.launch { StateObserver(manager).invoke(this) }
        }
    }
}
