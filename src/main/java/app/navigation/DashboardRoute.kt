/*
 * Destination under MainRoute that keeps the built Pattern2 in routeRef and reads route from it.
 * ROUTE_PATTERN appends a {page} placeholder, and it is declared after routeRef so the route
 * getter already works when this is passed.
 */
package app.navigation

import app.core3.Destination
import app.core3.Pattern2
import app.ui.paywall.IconPainter

object DashboardRoute : Destination {

    val routeRef: Pattern2 = IconPainter.buildPattern(MainRoute, "dashboard")

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "{page}",
    ).route

    override val route: String
        get() = routeRef.route
}
