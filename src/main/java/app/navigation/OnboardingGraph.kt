/*
 * Root onboarding graph whose route and baseRoute both return the constant "onboarding".
 */
package app.navigation

import app.core3.StaticDestination

object OnboardingGraph : StaticDestination {

    override val baseRoute: String
        get() = "onboarding"

    override val route: String
        get() = "onboarding"
}
