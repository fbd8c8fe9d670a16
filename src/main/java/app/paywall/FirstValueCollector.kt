package app.paywall

import app.flow3.FlowAdapter
import app.subscriptions2.StoryAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import storage.SubscriptionStorage

class FirstValueCollector(val viewModel: PremiumPopUpViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Throws ClassCastException unless subscriptionsManager is a SubscriptionStorage.
        val statusFlow = (viewModel.subscriptionsManager as SubscriptionStorage).observe(StoryAccess)
        // Null if the flow completes without emitting.
        return FlowAdapter(statusFlow, 1)
            .firstOrNull()
    }
}
