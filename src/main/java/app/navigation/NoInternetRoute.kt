/*
 * Fixed login-flow destination for the offline case, with a route built from LoginRoute and
 * "no_internet".
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter
import results.ResultKey

object NoInternetRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(LoginRoute, "no_internet").route

    override val baseRoute: String
        get() = route

    /**
     * Boolean result key named from the route plus ":retry", so it follows any route change.
     */
    val RESULT_KEY: ResultKey<Boolean> = ResultKey("${route}:retry", 3)
}
