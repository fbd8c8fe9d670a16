/*
 * Route command that wraps an Option and prints as Generic(route=...).
 */
package app.navigation3

import app.core3.Option

data class GenericRoute(
    val route: Option,
) : RouteCommand {
    override fun toString(): String = "Generic(route=$route)"
}
