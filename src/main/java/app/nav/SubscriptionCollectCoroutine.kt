package app.nav

import androidx.navigation.NavController
import app.signin.flow.SubscriptionManagementViewModel
import kotlinx.coroutines.flow.collectLatest

class SubscriptionCollectCoroutine(private val state: SubscriptionManagementViewModel, private val navController: NavController) {

    suspend operator fun invoke() {
        val sync = SubscriptionSyncCoroutine(navController)
        // collectLatest cancels a sync still in progress when a newer event arrives.
        state.events.collectLatest { sync(it) }
    }
}
