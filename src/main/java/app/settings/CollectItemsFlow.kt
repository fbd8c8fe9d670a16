package app.settings

import app.reel.sink.Sink
import app.subscriptions2.StoryAccess
import kotlinx.coroutines.flow.collectLatest

class CollectItemsFlow(
    private val collector: Sink,
    private val viewModel: ProfileViewModel,
) {
    /**
     * collectLatest abandons unfinished handling of older items when new ones arrive.
     */
    suspend fun run() {
        viewModel.subscriptions
            .observeSubscription(StoryAccess)
            .collectLatest(SubscriptionFlagHandler(collector, null) as suspend (Boolean) -> Unit)
    }
}
