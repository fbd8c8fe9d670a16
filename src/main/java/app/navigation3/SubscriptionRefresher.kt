/*
 * Without StoryAccess and with free access off, waits 100 ms, then sends SubscriptionRequired
 * through the view model's route channel; otherwise does nothing.
 */
package app.navigation3

import kotlinx.coroutines.delay
import app.reel.sink.Action
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess

class SubscriptionRefresher(private val viewModel: DashboardViewModel) : Action {
    override suspend fun run(sink: Sink) {
        if (!viewModel.subscriptionsManager.hasAccess(StoryAccess) &&
            !viewModel.appConfigRepository.isFreeAccessEnabled()
        ) {
            delay(100L)
            viewModel.actionChannel.send(SubscriptionRequired)
        }
    }
}
