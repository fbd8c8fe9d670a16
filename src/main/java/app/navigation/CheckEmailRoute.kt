/*
 * Destination under EmailRoute with a plain "check" route and a separate ROUTE_PATTERN that adds
 * email and newUser placeholders; route stays declared first because initializers run in order
 * while this is passed along.
 */
package app.navigation

import app.core3.Destination
import app.ui.paywall.IconPainter

object CheckEmailRoute : Destination {

    override val route: String = IconPainter.buildPattern(EmailRoute, "check").route

    val ROUTE_PATTERN: String = IconPainter.buildPattern(
        this,
        "{email}?newUser={newUser}",
    ).route
}
