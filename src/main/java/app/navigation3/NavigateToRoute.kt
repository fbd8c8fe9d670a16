/*
 * Navigation action that carries an Option route; it prints the same text as NavigateRoute.
 */
package app.navigation3

import app.core3.Option

data class NavigateToRoute(
    val route: Option,
) : NavigationAction {
    override fun toString(): String = "Navigate(route=$route)"
}
