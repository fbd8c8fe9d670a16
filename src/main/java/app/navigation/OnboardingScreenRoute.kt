/*
 * Fixed onboarding destination whose route is built from OnboardingGraph and "onboarding", and
 * baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object OnboardingScreenRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(OnboardingGraph, "onboarding").route

    override val baseRoute: String
        get() = route
}
