package app.reels2

import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import app.routing.withSuffix
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import reels.CloseAction
import reels.ExportAction
import reels.ReelEditorViewModel

/**
 * The reels maker destination's navigation effect (ScreenComposable 3): while the screen is shown, its view model's
 * signals close it ([CloseAction]) or open the reel's export ([ExportAction], with the reel's id and the context and
 * category the maker was opened with).
 */
class ReelsMakerNavigationEffect(
    private val viewModel: ReelEditorViewModel,
    private val navigator: RouteNavigator,
    private val entry: RouteEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.navigationEvents.collect { signal ->
        when (signal) {
            is CloseAction -> navigator.popBackStack()
            is ExportAction -> {
                val arguments = entry.arguments
                val query = "?id=" + signal.id +
                    "&context=" + (arguments?.getString("context") ?: "") +
                    "&categoryName=" + (arguments?.getString("categoryName") ?: "")
                navigator.navigate(ExportRouteObject.withSuffix(query).route)
            }
        }
    }
}
