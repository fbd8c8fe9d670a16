package app.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.nav.ScreenContent
import app.navigation.EditorRoute
import app.navigation.TrimRoute
import app.playback.TrimScreen

/**
 * Adds the main graph's screens that navigation/NavGraphConfigurator does not add itself; it runs
 * first in that graph. Their routes stand in app/navigation:
 * - EditorRoute.ROUTE_PATTERN: its content is app/nav/ScreenContent's editor branch (a kind outside
 *   0 to 7), the EditorViewModel2 screen.
 * - TrimRoute.ROUTE_PATTERN: no file holds its body; it shows app/playback/TrimScreen.kt (written),
 *   the trim view model's screen over TrimScreenContent.
 */
fun addMainScreens(graph: NavGraphBuilder, navController: NavHostController) {
    graph.composable(EditorRoute.ROUTE_PATTERN) { ScreenContent(navController, 8)(this, it) }
    graph.composable(TrimRoute.ROUTE_PATTERN) { TrimScreen(navController) }
}
