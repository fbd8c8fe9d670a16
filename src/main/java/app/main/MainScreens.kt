package app.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.TrimRoute
import app.playback.TrimScreen

/**
 * Adds the main graph's screens that navigation/NavGraphConfigurator does not add itself; it runs
 * first in that graph. Their routes stand in app/navigation:
 * - EditorRoute.ROUTE_PATTERN: its content is app/nav/ScreenContent.kt's editor branch (the
 *   EditorViewModel2 screen), still on build/left-out.txt, so the route is not added yet.
 * - TrimRoute.ROUTE_PATTERN: no file holds its body; it shows app/playback/TrimScreen.kt (written),
 *   the trim view model's screen over TrimScreenContent.
 */
fun addMainScreens(graph: NavGraphBuilder, navController: NavHostController) {
    graph.composable(TrimRoute.ROUTE_PATTERN) { TrimScreen(navController) }
}
