/*
 * Login destination with the fixed route "login" and a pattern carrying lightTheme, messageSignIn
 * and context arguments. buildRoute writes these values into the query, and parseAnalyticsContext
 * reads the context back from a SavedStateHandle.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.core3.Destination
import app.core3.Route
import app.ui.paywall.IconPainter

object LoginRoute : Destination {

    override val route: String
        get() = "login"

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "?lightTheme={lightTheme}&messageSignIn={messageSignIn}&context={context}",
    ).route

    @JvmStatic
    fun parseAnalyticsContext(handle: SavedStateHandle): AnalyticsContext {
        // Matches the stored string against each AnalyticsContext value; a missing argument or a
        // value that matches no entry both yield Settings.
        return handle.get<String>("context")?.let { value -> AnalyticsContext.entries.find { it.value == value } }
            ?: AnalyticsContext.Settings
    }

    @JvmStatic
    fun buildRoute(
        lightTheme: Boolean,
        messageSignIn: Int?,
        analyticsContext: AnalyticsContext,
    ): Route {
        // The context is written as analyticsContext.value, which is the same field
        // parseAnalyticsContext compares against; for example, (true, 5, ctx) gives
        // "?lightTheme=true&messageSignIn=5&context=" followed by ctx.value.
        return Route(
            IconPainter.buildPattern(
                this,
                "?lightTheme=${lightTheme}" + "&messageSignIn=${messageSignIn}" +
                        "&context=${analyticsContext.value}",
            ).route
        )
    }
}
