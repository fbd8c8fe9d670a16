/*
 * Fixed login-flow failure destination whose route comes from LoginRoute and "failure".
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter
import results.ResultKey

object FailureRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(LoginRoute, "failure").route

    override val baseRoute: String
        get() = route

    /**
     * Boolean result key named from the route plus ":tryAgain", so it follows any route change.
     */
    val RESULT_KEY: ResultKey<Boolean> = ResultKey("${route}:tryAgain", 3)
}
