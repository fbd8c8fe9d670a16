package app.settings

import app.reel.sink.Sink
import app.subscriptions.SubscriptionRepository
import app.subscriptions2.SettingsSettingsSource
import kotlinx.coroutines.flow.collectLatest

class CollectItemsFlow(
    private val collector: Sink,
    private val viewModel: ProfileViewModel,
) {
    /**
     * collectLatest abandons unfinished handling of older items when new ones arrive. The cast
     * throws for any other source type.
     */
    suspend fun run() {
        (viewModel.itemsSource as SubscriptionRepository)
            .observe(SettingsSettingsSource)
            .collectLatest(ItemsCollector(collector, null))
    }
}
