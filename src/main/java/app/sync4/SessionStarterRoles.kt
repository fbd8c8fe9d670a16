package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.subscriptions.ProductsCollector
import subscriptions.SubscriptionsHolderImpl
import app.subscriptions.SubscriptionsManager
import subscriptionsapi.SubscriptionsHolder

/**
 * SessionStarter's lines written against another version's manager. Not built: ProductsCollector reads the
 * source's `upstream` and an `app.ui.focus.SuspendAction` that no file defines, and ConfigAwaiter awaits a
 * `state` that this version's SubscriptionsManager keeps as its set of purchase tokens.
 */
class SessionStarterRoles(private val context: SubscriptionsHolder, private val scope: CoroutineScope, private val holder: SubscriptionsManager) {

    suspend operator fun invoke() {
        (context as SubscriptionsHolderImpl).let { manager ->
            manager.scope.launch { ProductsCollector(manager).invoke(this) }
        }
        // Launched, not awaited, so invoke returns before holder state completes.
        scope.launch { ConfigAwaiter(holder = holder).invoke(this) }
    }
}
