/*
 * Turns each DataError status into a navigation step: Idle calls the navigator's q, and Ready
 * calls r with the dashboard route.
 */
package app.flow13

import app.export.DataError
import app.navigation.DashboardRoute
import androidx.navigation.NavHostController

internal class StatusUpdateJob(
    private val navigator: NavHostController
) {
    fun run(status: DataError) {
        when (status) {
            DataError.Idle -> navigator.q()
            DataError.Ready -> navigator.r(DashboardRoute.route)
        }
    }
}
