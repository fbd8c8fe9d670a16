package app.flow13

import app.export.DataError
import app.navigation.DashboardRoute
import w3.I_2

internal class StatusUpdateJob(
    private val navigator: I_2
) {
    fun run(status: DataError) {
        // Each DataError value needs its own branch here, so a new value must be handled in this
        // when.
        when (status) {
            DataError.Idle -> navigator.q()
            DataError.Ready -> navigator.r(DashboardRoute.route)
        }
    }
}
