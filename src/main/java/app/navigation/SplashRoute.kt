/*
 * Root splash destination whose route and baseRoute both return the constant "splash".
 */
package app.navigation

import app.core3.StaticDestination

object SplashRoute : StaticDestination {

    override val baseRoute: String
        get() = "splash"

    override val route: String
        get() = "splash"
}
