package app.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Adds the main graph's screens that navigation/NavGraphConfigurator does not add itself; it runs
 * first in that graph. Their routes stand in app/navigation, their contents do not compile yet:
 * - EditorRoute.ROUTE_PATTERN: its content is app/nav/ScreenContent.kt's editor branch (the
 *   EditorViewModel2 screen), still on build/left-out.txt, so the route is not added yet.
 * - TrimRoute.ROUTE_PATTERN: no file holds its content (the route body that shows
 *   app/playback/TrimScreenContent.kt over TrimViewModel), so the route is not added.
 */
fun addMainScreens(graph: NavGraphBuilder, navController: NavHostController) {
}
