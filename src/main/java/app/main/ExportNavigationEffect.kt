package app.main

import app.export.ClearDecoderStateContinuation
import app.export.DescribeContentsContinuation
import app.export.ExportViewModel
import app.navigation.DashboardRoute
import app.navigation.RouteNavigator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The export destination's navigation effect: the screen leaves its route when its view model says so
 * (back or close), or goes back to the dashboard when the template is to be used.
 */
class ExportNavigationEffect(
    private val viewModel: ExportViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect {
            when (it) {
                ClearDecoderStateContinuation -> navigator.popBackStack()
                DescribeContentsContinuation -> navigator.popBackStack(DashboardRoute.ROUTE_PATTERN, false)
            }
        }
    }
}
