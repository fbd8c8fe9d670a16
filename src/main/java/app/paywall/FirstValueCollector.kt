package app.paywall

import app.subscriptions2.StoryAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class FirstValueCollector(val viewModel: PremiumPopUpViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val statusFlow = viewModel.subscriptionsManager.observeSubscription(StoryAccess)
        // The first value that grants access; null if the flow completes without one.
        return statusFlow
            .firstOrNull { it }
    }
}
