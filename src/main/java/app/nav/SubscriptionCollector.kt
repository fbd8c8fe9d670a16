/*
 * Feeds each subscription state from the view model to a SubscriptionResultHandler, and
 * collectLatest cancels a handler call that is still running when a newer state arrives.
 */
package app.nav

import app.billing.SubscriptionsViewModel
import kotlinx.coroutines.flow.collectLatest
import w3.I_2

internal class SubscriptionCollector(private val viewModel: SubscriptionsViewModel, private val navController: I_2) {

    suspend operator fun invoke() {
        val flow = viewModel.subscriptions
        flow.collectLatest(SubscriptionResultHandler(navController))
    }
}
