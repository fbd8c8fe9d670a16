package app.reels2

import app.navigation.RouteNavigator
import app.reel.ReelViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reel export destination's navigation effect (ScreenComposable 0): while the screen is shown, its view
 * model's signals close it or open the dashboard (observeEvents, EventCollector kind 0).
 */
class ReelExportNavigationEffect(
    private val viewModel: ReelViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.observeEvents(viewModel, navigator)
}
