package app.flow13

import app.navigation3.DashboardViewModel
import app.reels2.EventCollector
import w3.I_2

internal class StateEmitJob(
    private val viewModel: DashboardViewModel,
    private val navigator: I_2
) {
    suspend fun run() {
        // Plain collect, so every state reaches the collector, one after another.
        viewModel.state.collect(EventCollector(navigator, 5))
    }
}
