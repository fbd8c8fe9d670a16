package app.ui.common

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Adds the onboarding graph's screens that navigation/NavGraphConfigurator does not add itself;
 * it runs after the choose-auth route. Their routes stand in app/navigation, their contents do not
 * compile yet:
 * - OnboardingScreenRoute.route: its content is app/nav/ScreenContent.kt's kind 7 (the onboarding
 *   questions over PromotionViewModel), still on build/left-out.txt, so the route is not added yet.
 * - AnalyzingV2Route.route: its content, ScreenContent's kind 6, shows
 *   app.onboarding.OnboardingAnalyzingScreen, which no file holds, so the route is not added.
 */
fun setupNavHost(graph: NavGraphBuilder, navController: NavHostController) {
}
