package app.navigation3

import app.reel.sink.Action
import app.reel.sink.Sink

/**
 * Only ever built for a NavigateRoute, so the cast holds.
 */
class ActionSender(private val viewModel: DashboardViewModel, private val action: NavigationEffect) : Action {
    override suspend fun run(sink: Sink) {
        // The channel is conflated, so an unread earlier action is replaced.
        viewModel.actionChannel.send(GenericRoute((action as NavigateRoute).route))
    }
}
