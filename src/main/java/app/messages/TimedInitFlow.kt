/*
 * Runs one initializer, logs its start and how long it took, and then emits a single Unit to mark
 * it done.
 */
package app.messages

import app.initialization.Suspendable
import app.logging.Logger2
import kotlin.time.measureTime
import kotlinx.coroutines.flow.FlowCollector

class TimedInitFlow(
    private val initializer: Suspendable,
) {
    suspend fun collectInto(collector: FlowCollector<Unit>) {
        Logger2.log("CoreInitializer", {
            "Initializer ${initializer::class.simpleName} started."
        }, 1)
        val duration = measureTime {
            initializer.run()
        }
        Logger2.log("CoreInitializer", {
            "Initializer ${initializer::class.simpleName} completed in $duration."
        }, 1)
        // The emit happens only after `run()` returns, so if an initializer throws, nothing is
        // emitted.
        collector.emit(Unit)
    }
}
