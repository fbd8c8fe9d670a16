/*
 * Listens to the view model's events, keeps only the SubscriptionUpdate ones, and passes each to
 * one SubscriptionSyncCoroutine that is built once per invoke call.
 */
package app.nav

import androidx.navigation.NavController
import app.signin.flow.SubscriptionManagementViewModel
import app.signin.flow.Back as SubscriptionUpdate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class SubscriptionCollectCoroutine(private val state: SubscriptionManagementViewModel, private val navController: NavController) {

    suspend operator fun invoke() {
        val sync = SubscriptionSyncCoroutine(navController)
        // collectLatest cancels a sync still suspended when a newer update arrives.
        state.events.filterIsInstance<SubscriptionUpdate>().collectLatest { sync(it) }
    }
}
