package app.reels2

import common.RouteExtensions
import navigation.BaseRoute
import navigation.Destination
import app.core3.Route
import routing.RouteLambda

internal object ReelsRoute : Destination {

    val destination: Route = RouteExtensions.append(BaseRoute("reels"), "reels_maker")

    /**
     * Built once when the object initializes; label returns the bare destination route, not this
     * pattern.
     */
    val routePattern: String = RouteExtensions.withArguments(
        ReelsMakerDestination,
        RouteExtensions.buildArgumentsPattern(RouteLambda(17)),
    ).route

    override val label: String
        get() = destination.route
}
