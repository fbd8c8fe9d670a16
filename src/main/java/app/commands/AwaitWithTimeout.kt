package app.commands

import app.flow2.MappedFlow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits up to ten seconds for the given flow, or else the monitor, to settle, then completes the model.
 */
class AwaitWithTimeout(
    private val model: ReelsMakerController,
    private val flow: StateFlow<*>?
) {
    suspend fun run() {
        // On timeout the wait ends without error and the model still completes.
        withTimeoutOrNull(10.seconds) {
            if (flow != null) {
                MappedFlow(flow, 21).first()
            }

            else {
                val monitor = model.monitor
                @Suppress("UNCHECKED_CAST") val count = monitor.secondary as StateFlow<Int>
                MappedFlow(count, 19).first()

                // A zero only passes after standing 300 ms; any newer value within that window
                // replaces it.
                MappedFlow(count.mapLatest {
                    if (it == 0) {
                        // hold a zero for 300 ms; a newer value cancels the wait
                        delay(300)
                    }
                    it // pass through as-is
                }, 20).first()
            }
        }

        model.completion.complete(Unit)
    }
}
