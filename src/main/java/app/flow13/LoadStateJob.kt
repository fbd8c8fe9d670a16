package app.flow13

import app.dradelix.DradeLixViewModel
import kotlinx.coroutines.flow.collectLatest
import w3.I_2

internal class LoadStateJob(
    private val store: DradeLixViewModel,
    private val navigator: I_2
) {
    suspend fun run() {
        // run never suspends, so each event is fully handled before the next.
        store.uiEvents.collectLatest(ReadyStateJob(navigator)::run)
    }
}
