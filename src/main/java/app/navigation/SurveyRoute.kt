/*
 * Destination with the fixed route "survey"; it declares no arguments and no pattern.
 */
package app.navigation

import app.core3.Destination

object SurveyRoute : Destination {

    override val route: String
        get() = "survey"
}
