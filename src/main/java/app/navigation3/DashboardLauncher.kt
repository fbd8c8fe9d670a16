/*
 * Runs the app-update collector in a child coroutine scope, so this action suspends until that
 * collection finishes.
 */
package app.navigation3

import kotlinx.coroutines.coroutineScope
import app.reel.sink.Action
import app.reel.sink.Sink

class DashboardLauncher(private val viewModel: DashboardViewModel) : Action {
    override suspend fun run(sink: Sink) {
        coroutineScope {
            AppUpdateCollector(viewModel, sink).collect(this)
        }
    }
}
