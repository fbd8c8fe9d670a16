package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.subscriptions.ProductsCollector
import app.subscriptions.RequestProcessor
import app.subscriptions.StateObserver
import app.subscriptions.SubscriptionObserver
import app.subscriptions.SubscriptionRefresher
import subscriptions.SubscriptionsHolderImpl
import app.subscriptions.SubscriptionsManager
import subscriptionsapi.SubscriptionsHolder

class SessionStarter(private val context: SubscriptionsHolder, private val scope: CoroutineScope, private val holder: SubscriptionsManager) {

    /**
     * A SubscriptionsHolder that is not a SubscriptionsHolderImpl throws ClassCastException here.
     */
    suspend operator fun invoke() {
        // The holder's own jobs run in its scope; only the config wait runs in this scope.
        (context as SubscriptionsHolderImpl).let { manager ->
            manager.scope.launch { SubscriptionRefresher(manager).invoke(this) }
            manager.scope.launch { SubscriptionObserver(manager).invoke(this) }
            manager.scope.launch { ProductsCollector(manager).invoke(this) }
            manager.scope.launch { RequestProcessor(manager).invoke(this) }
            // invoke waits for none of these five jobs.
            manager.scope.launch { StateObserver(manager).invoke(this) }
        }
        // Launched, not awaited, so invoke returns before holder state completes.
        scope.launch { ConfigAwaiter(holder = holder).invoke(this) }
    }
}
