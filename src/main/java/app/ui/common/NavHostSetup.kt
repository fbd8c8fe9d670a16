package app.ui.common

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.nav.ScreenContent
import app.navigation.OnboardingScreenRoute

/**
 * Adds the onboarding graph's screens that navigation/NavGraphConfigurator does not add itself;
 * it runs after the choose-auth route. Their routes stand in app/navigation:
 * - OnboardingScreenRoute.route: the onboarding questions over PromotionViewModel,
 *   app/nav/ScreenContent.kt's kind 7.
 * - AnalyzingV2Route.route: its content, ScreenContent's kind 6, shows
 *   app.onboarding.OnboardingAnalyzingScreen, which no file holds, so the route is not added.
 */
fun setupNavHost(graph: NavGraphBuilder, navController: NavHostController) {
    graph.composable(OnboardingScreenRoute.route) { ScreenContent(navController, 7)(this, it) }
}
