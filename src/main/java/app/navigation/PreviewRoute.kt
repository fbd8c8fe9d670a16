/*
 * Preview destination under MainRoute that keeps its built Pattern2 in routeRef and reads route
 * from it. ROUTE_PATTERN adds one templateId placeholder.
 */
package app.navigation

import app.core3.Destination
import app.core3.Pattern2
import app.ui.paywall.IconPainter

object PreviewRoute : Destination {

    val routeRef: Pattern2 = IconPainter.buildPattern(MainRoute, "preview")

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "?templateId={templateId}",
    ).route

    override val route: String
        get() = routeRef.route
}
