/*
 * Fixed onboarding destination whose route is built once from OnboardingGraph and "choose_auth",
 * and baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object ChooseAuthRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(OnboardingGraph, "choose_auth").route

    override val baseRoute: String
        get() = route
}
