package app.functional

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Runs in the main graph between the preview route and the reels routes
 * (navigation/NavGraphConfigurator). The app has no route of the main graph beyond the
 * ones NavGraphConfigurator adds and the editor and trim routes of app.main.addMainScreens, so this
 * adds none.
 */
fun registerNavGraph(graph: NavGraphBuilder, navController: NavHostController) {
}
