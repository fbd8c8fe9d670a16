/*
 * Navigation effect that carries an Option route and prints as Navigate(route=...).
 */
package app.navigation3

import app.core3.Option

data class NavigateRoute(
    val route: Option,
) : NavigationEffect {
    override fun toString(): String = "Navigate(route=$route)"
}
