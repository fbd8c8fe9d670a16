package app.nav

import app.billing.UnregisterDeviceContinuation as NavigateBack
import app.billing.SubscriptionState
import w3.I_2

/**
 * Serves as the flow collector, so each emitted state causes at most one navigation.
 */
class SubscriptionResultHandler(private val navController: I_2) : suspend (SubscriptionState) -> Unit {

    override suspend fun invoke(value: SubscriptionState) {
        when (value) {
            NavigateBack -> navController.popBackStack()
            // Opening a subscription's management screen waits in SubscriptionResultHandlerRoles.kt (README).
        }
    }
}
