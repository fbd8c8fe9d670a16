/*
 * Fixed onboarding destination whose route is built once from OnboardingGraph and "analyzing", and
 * baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object AnalyzingRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(OnboardingGraph, "analyzing").route

    override val baseRoute: String
        get() = route
}
