package app.ui.paywall

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Runs last in the onboarding graph (navigation/NavGraphConfigurator). The onboarding's paywall is
 * the premium pop-up (PremiumPopUpRoute, opened with OnboardingStage.Onboarding), which
 * NavGraphConfigurator adds once to the root graph, so this adds none. The onboarding screens that
 * app/navigation2/ContentComposable.java shows are this package's `OnboardingScreen` (log in, or go
 * on to OnboardingScreenRoute; PaywallComposables.kt) and
 * `app.onboarding.AnalyzingVideoScreenKt.AnalyzingVideoScreen` (go on to "main" and the premium
 * pop-up), which is in no file.
 */
fun addPaywallRoute(graph: NavGraphBuilder, navController: NavHostController) {
}
