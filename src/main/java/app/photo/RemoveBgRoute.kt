/*
 * Root name "removeBg", reused by the editor route and NavigationLambda's pop-up builders.
 */
package app.photo

import app.core3.Labeled

object RemoveBgRoute : Labeled {
    const val ROUTE_NAME = "removeBg"

    override val label: String=ROUTE_NAME
}
