package app.ui.paywall

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Runs last in the onboarding graph (navigation/NavGraphConfigurator). The onboarding's paywall is
 * the premium pop-up (PremiumPopUpRoute, opened with OnboardingStage.Onboarding), which
 * NavGraphConfigurator adds once to the root graph; the first commit holds no other paywall route
 * or screen, so this adds none.
 */
fun addPaywallRoute(graph: NavGraphBuilder, navController: NavHostController) {
}
