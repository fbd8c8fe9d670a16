package app.reels2

import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import android.net.Uri
import app.routing.withSuffix
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import reels.CloseAction
import reels.ExportAction
import reels.PaywallAction
import reels.ReelEditorViewModel

/**
 * The reels maker destination's navigation effect (ScreenComposable 3): while the screen is shown, its view model's
 * signals close it ([CloseAction]), open the reel's export ([ExportAction], with the reel's id and the context and
 * category the maker was opened with) or the premium pop-up for a Pro template ([PaywallAction]).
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
                    "&context=" + Uri.encode(arguments?.getString("context") ?: "") +
                    "&categoryName=" + Uri.encode(arguments?.getString("categoryName") ?: "")
                navigator.navigate(ExportRouteObject.withSuffix(query).route)
            }
            // As the story editor's router opens it for a Pro template (app.editor4.ActionRouter).
            is PaywallAction -> navigator.navigate(
                PremiumPopUpRoute.buildRoute(OnboardingStage.Export, null, signal.templateId).route
            ) { launchSingleTop = true }
        }
    }
}
