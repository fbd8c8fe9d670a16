package app.photo

import app.core3.Labeled
import app.core3.Pattern
import app.core3.Route
import app.navroute.nestedRoute
import app.navroute.routeArguments
import app.navroute.routePatternArguments
import app.navroute.routeWithArguments

object RemoveBgEditorRoute : Labeled {
    private const val ROUTE_NAME = RemoveBgRoute.ROUTE_NAME
    /**
     * Nested under RemoveBgRoute.ROUTE_NAME, so renaming that constant moves this route too.
     */
    private val editorRoute: Pattern = nestedRoute(Route(ROUTE_NAME), "editor")
    override val label: String = editorRoute.route

    /**
     * The pattern names the argument "uri"; routeForUri must fill that same name.
     */
    val routePattern: String = routeWithArguments(this, routePatternArguments { argument("uri") }).route

    fun routeForUri(uri: String): Route =
        Route(routeWithArguments(this, routeArguments { argument("uri", uri) }).route)
}
