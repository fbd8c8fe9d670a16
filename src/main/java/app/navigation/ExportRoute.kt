/*
 * Destination under MainRoute that keeps its built Pattern2 in routeRef and reads route from it.
 * ROUTE_PATTERN adds templateId and context placeholders and is declared after routeRef, so route
 * resolves.
 */
package app.navigation

import app.core3.Destination
import app.core3.Pattern2
import app.ui.paywall.IconPainter

object ExportRoute : Destination {

    val routeRef: Pattern2 = IconPainter.buildPattern(MainRoute, "export")

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "?templateId={templateId}&context={context}",
    ).route

    override val route: String
        get() = routeRef.route
}
