package app.flow13

import app.export.ExportViewModel
import kotlinx.coroutines.flow.collectLatest
import w3.I_2

internal class FlowCollectJob(
    private val store: ExportViewModel,
    private val navigator: I_2
) {
    suspend fun run() {
        // run never suspends, so collectLatest never cuts a message's handling short.
        store.messages.collectLatest(StatusUpdateJob(navigator)::run)
    }
}
