/*
 * Turns each editor SceneAction into a navigation call. Export, preview and trim build a
 * destination route from query or argument data and navigate to it. Close pops the back stack, and
 * the premium action builds a pop-up route for the export onboarding stage. The back-stack entry
 * supplies only the context value forwarded to export.
 */
package app.editor4

import app.navigation.ExportRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation.PreviewRoute
import app.navigation.TrimRoute
import app.ui.paywall.IconPainter
import app.editor5.CloseEvent
import app.editor5.ExportAction
import app.editor5.PremiumPopUpAction
import app.editor5.PreviewAction
import app.editor5.SceneAction
import app.editor5.TrimAction
import app.routing.argumentsOf
import app.ui.settings.PopUpToAction
import app.visibility.DispatchLambda
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

class ActionRouter(
    private val navigator: NavHostController,
    private val arguments: NavBackStackEntry
) {
    fun route(action: SceneAction) {
        when (action) {
            is ExportAction -> {
                val template = action.sceneId.toString()
                // Falls back to "main" when the entry has no arguments bundle or no context
                // string, so the export query always carries a context.
                val context = arguments.arguments?.getString("context") ?: "main"
                // For sceneId 42 and context main this yields ?templateId=42&context=main.
                val qs = "?templateId=$template&context=$context"
                val exportRoute = IconPainter.withQuery(ExportRoute, qs)
                navigator.navigate(exportRoute.route, null)
            }
            is PreviewAction -> {
                val template = action.sceneId.toString()
                val previewRoute = IconPainter.withQuery(PreviewRoute, "?templateId=$template")
                navigator.navigate(previewRoute.route, PopUpToAction(5))
            }
            is CloseEvent -> {
                if (action.isSaved) {
                    navigator.popBackStack()
                } else {
                    navigator.popBackStack()
                }
            }
            is PremiumPopUpAction -> {
                val premiumRoute = PremiumPopUpRoute.buildRoute(
                    OnboardingStage.Export,
                    action.exportContext,
                    action.premiumTemplate
                )
                navigator.navigate(premiumRoute.route, PopUpToAction(6))
            }
            is TrimAction -> {
                // Converts the trim's start and inclusive end durations to a whole-millisecond
                // LongRange, so 1.5 s to 4 s becomes 1500..4000.
                val range = action.trim.start.inWholeMilliseconds..action.trim.endInclusive.inWholeMilliseconds
                val updateData = DispatchLambda(action.uri, action.duration, range, action.layerId, 1)
                // The trim payload is turned into navigation arguments instead of a query string,
                // unlike export and preview.
                val params = argumentsOf(updateData)
                val trimRoute = IconPainter.buildRoute(TrimRoute, params)
                navigator.navigate(trimRoute.route, null)
            }
        }
    }
}
