/*
 * Route holder for the reels export screen: label is the reels route with an "export" suffix, and
 * exportRoute adds arguments built from ConfigBlock(7).
 */
package app.reels2

import app.core3.Labeled
import app.core3.Route
import app.editor.action.ConfigBlock
import app.routing.argumentsOf
import app.routing.withArguments
import app.routing.withSuffix

object ExportRouteObject : Labeled {
    private val routeDefinition = Route("reels").withSuffix(suffix = "export")
    val exportRoute = withArguments(argumentsOf(ConfigBlock(7))).route
    override val label: String
        get() = routeDefinition.route
}
