/*
 * Names the reels maker screen for navigation: its label is the reels route with the reels_maker
 * suffix, read from destination on each access.
 */
package app.reels2

import app.core3.Labeled
import app.core3.Route
import app.editor.action.ConfigBlock
import app.routing.argumentsOf
import app.routing.withArguments
import app.routing.withSuffix

internal object ReelsRoute : Labeled {

    val destination = Route("reels").withSuffix(suffix = "reels_maker")

    val routePattern: String = withArguments(argumentsOf(ConfigBlock(17))).route

    override val label: String
        get() = destination.route
}
