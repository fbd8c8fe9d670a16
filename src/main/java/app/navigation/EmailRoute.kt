/*
 * Fixed login-flow destination whose route is built once from LoginRoute and "email", and
 * baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object EmailRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(LoginRoute, "email").route

    override val baseRoute: String
        get() = route
}
