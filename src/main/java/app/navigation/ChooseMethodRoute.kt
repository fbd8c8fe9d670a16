/*
 * Fixed login-flow destination whose route is built once from LoginRoute and "choose_method", and
 * baseRoute returns that same string.
 */
package app.navigation

import app.core3.StaticDestination
import app.ui.paywall.IconPainter

object ChooseMethodRoute : StaticDestination {

    override val route: String = IconPainter.buildPattern(LoginRoute, "choose_method").route

    override val baseRoute: String
        get() = route
}
