package app.ui.common

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.nav.ScreenContent
import app.navigation.AnalyzingV2Route
import app.navigation.OnboardingScreenRoute

/**
 * Adds the onboarding graph's screens that navigation/NavGraphConfigurator does not add itself;
 * it runs after the choose-auth route. Their routes stand in app/navigation:
 * - OnboardingScreenRoute.route: the onboarding questions over PromotionViewModel,
 *   app/nav/ScreenContent.kt's kind 7.
 * - AnalyzingV2Route.route: the second analyzing screen (the questionnaire's way out when the onboarding
 *   split test is on B), ScreenContent's kind 6.
 */
fun setupNavHost(graph: NavGraphBuilder, navController: NavHostController) {
    graph.composable(OnboardingScreenRoute.route) { ScreenContent(navController, 7)(this, it) }
    graph.composable(AnalyzingV2Route.route) { ScreenContent(navController, 6)(this, it) }
}
