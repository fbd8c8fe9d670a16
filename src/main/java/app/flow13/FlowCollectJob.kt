/*
 * Collects the export store's messages and hands each one to a StatusUpdateJob bound to the same
 * navigator.
 */
package app.flow13

import app.export.ExportViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController

internal class FlowCollectJob(
    private val store: ExportViewModel,
    private val navigator: NavHostController
) {
    /**
     * Suspends until the message flow ends or the calling coroutine is cancelled.
     */
    suspend fun run() {
        store.messages.collectLatest(StatusUpdateJob(navigator)::run)
    }
}
