package app.editor4

import app.navigation.ExportRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation.PreviewRoute
import app.navigation.TrimRoute
import app.ui.paywall.IconPainter
import app.dradelix.DecodeOptions
import app.editor5.CloseEvent
import app.editor5.ExportAction
import app.editor5.PremiumPopUpAction
import app.editor5.PreviewAction
import app.editor5.SceneAction
import app.editor5.TrimAction
import app.visibility.DispatchLambda
import w3.I_2
import w3.l_2

class ActionRouter(
    private val navigator: I_2,
    private val arguments: l_2
) {
    fun route(action: SceneAction) {
        when (action) {
            is ExportAction -> {
                val template = action.sceneId.toString()
                // Falls back to "main" when there are no arguments or no "context" key.
                val context = arguments.b()?.getString("context") ?: "main"
                // Example: sceneId 42 and no context give "?templateId=42&context=main".
                val qs = "?templateId=$template&context=$context"
                val exportRoute = IconPainter.withQuery(ExportRoute, qs)
                navigator.o(exportRoute.route, null)
            }
            is PreviewAction -> {
                val template = action.sceneId.toString()
                // Preview passes only the template id, while export also passes the context.
                val previewRoute = IconPainter.withQuery(PreviewRoute, "?templateId=$template")
                navigator.n(previewRoute.route, DecodeOptions(5))
            }
            is CloseEvent -> {
                if (action.isSaved) {
                    navigator.s()
                } else {
                    navigator.s()
                }
            }
            is PremiumPopUpAction -> {
                val premiumRoute = PremiumPopUpRoute.buildRoute(
                    entry = OnboardingStage.Export,
                    exportContext = action.exportContext,
                    premiumTemplate = action.premiumTemplate
                )
                navigator.n(premiumRoute.route, DecodeOptions(6))
            }
            is TrimAction -> {
                // Bounds are whole milliseconds with fractions truncated, so a 1.5 ms start
                // becomes 1.
                val range = action.trim.start.inWholeMilliseconds..action.trim.end.inWholeMilliseconds
                val updateData = DispatchLambda(action.uri, action.duration, range, action.layerId, 1)
                val params = IconPainter.toParams(updateData)
                val trimRoute = IconPainter.routeFor(TrimRoute, params)
                navigator.o(trimRoute.route, null)
            }
        }
    }
}
