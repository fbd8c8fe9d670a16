/*
 * Reads the entry-screen token from the navigation arguments and maps it to an analytics screen
 * context. It then collects the view model's effect flow through a SwitchingCollector bound to
 * that context and the Analytics source, wrapped in a TransformingCollector.
 */
package app.editor4

import app.analytics.events2.Analytics
import app.analytics.events2.ScreenContext2
import app.analytics.tasks.ColorScheme
import app.authflow.TransformingCollector
import app.editor5.EditorViewModel2
import app.navigation.EntryScreen
import app.reel.SwitchingCollector
import androidx.navigation.NavBackStackEntry

class ContextRouteCollector(
    private val arguments: NavBackStackEntry,
    private val viewModel: EditorViewModel2,
    private val routeSource: Analytics
) {
    suspend fun collect() {
        // Returns without collecting when the arguments, the context string or a recognised entry
        // screen is missing.
        val args = arguments.arguments ?: return
        val contextToken = args.getString("context") ?: return
        val entry = ColorScheme.parseEntry(contextToken)
        val screenContext = when (entry) {
            null -> null
            EntryScreen.Main -> ScreenContext2.Main
            EntryScreen.MyProjects -> ScreenContext2.MyProjects
            EntryScreen.TextStyleBanner -> ScreenContext2.TextStyleBanner
        }
        screenContext?.let { ctx ->
            val collector = SwitchingCollector(17, routeSource, ctx)
            // Suspends until the effect flow completes or collection is cancelled.
            viewModel.effectFlow.collect(TransformingCollector(collector, 11))
        }
    }
}
