package app.navigation3

import kotlinx.coroutines.delay
import store.EffectContext
import app.subscriptions2.StoryAccess

class SubscriptionRefresher(private val viewModel: DashboardViewModel) : suspend (EffectContext) -> Unit {
    override suspend fun invoke(effectContext: EffectContext) {
        // Acts only without story access and with the subscription check enabled.
        if (!viewModel.subscriptionsManager.hasAccess(StoryAccess) &&
            !viewModel.appConfigRepository.isSubscriptionCheckDisabled()
        ) {
            delay(100L)
            // May replace a pending navigation action in the conflated channel.
            viewModel.actionChannel.send(SubscriptionRequired)
        }
    }
}
