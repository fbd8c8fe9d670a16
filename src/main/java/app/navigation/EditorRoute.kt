/*
 * Editor destination under MainRoute that declares a pattern with templateId and context arguments
 * and a matching builder. It also names a String result key derived from the route, used to hand a
 * trim result back to this screen.
 */
package app.navigation

import app.core3.DynamicDestination
import app.core3.Route
import app.ui.paywall.IconPainter
import results.ResultKey

object EditorRoute : DynamicDestination {

    override val route: String = IconPainter.buildPattern(MainRoute, "editor").route

    override val baseRoute: String
        get() = route

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "?templateId={templateId}&context={context}",
    ).route

    /**
     * The key text is the editor route plus ":trimResult", so it changes whenever the route string
     * changes.
     */
    val TRIM_RESULT_KEY: ResultKey<String> = ResultKey("${route}:trimResult", 3)

    fun buildRoute(templateId: String?, context: EditorContext): Route {
        // A null templateId drops that argument entirely; for example, templateId "t1" gives
        // "?templateId=t1&context=" followed by context.value, while null gives only "?context="
        // followed by context.value.
        val route = if (templateId != null) {
            "?templateId=$templateId&context=${context.value}"
        } else {
            "?context=${context.value}"
        }
        return Route(IconPainter.buildPattern(this, route).route)
    }
}
