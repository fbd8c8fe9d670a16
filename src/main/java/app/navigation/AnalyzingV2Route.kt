/*
 * Fixed onboarding destination whose route is built once from OnboardingGraph and "analyzing_v2",
 * and baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object AnalyzingV2Route : StaticDestination {

    override val route: String = IconPainter.buildPattern(OnboardingGraph, "analyzing_v2").route

    override val baseRoute: String
        get() = route
}
