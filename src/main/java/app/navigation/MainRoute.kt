/*
 * Root main destination whose route and baseRoute both return the constant "main".
 */
package app.navigation

import app.core3.StaticDestination

object MainRoute : StaticDestination {

    override val baseRoute: String
        get() = "main"

    override val route: String
        get() = "main"
}
