package app.navigation3

import store.EffectContext

/**
 * Only ever built for a NavigateRoute, so the cast holds.
 */
class ActionSender(private val viewModel: DashboardViewModel, private val action: NavigationEffect) :
    suspend (EffectContext) -> Unit {
    override suspend fun invoke(effectContext: EffectContext) {
        // The channel is conflated, so an unread earlier action is replaced.
        viewModel.actionChannel.send(GenericRoute((action as NavigateRoute).route))
    }
}
