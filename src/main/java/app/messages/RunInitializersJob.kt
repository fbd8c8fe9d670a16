/*
 * Runs every initializer from the core initializer, started in ascending priority order. Each one
 * is wrapped in its own timed flow, and the flows are merged so that several run at the same time.
 */
package app.messages

import com.landetia.android.app.initializers.CoreInitializer
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RunInitializersJob(
    private val initializer: CoreInitializer,
) {
    suspend fun run() {
        // With `flattenMerge`, up to DEFAULT_CONCURRENCY initializers run at once, so priority
        // sets only the start order, not the finish order. `collect()` returns after all of them
        // finish.
        initializer
            .initializers
            .get()
            .sortedBy { it.getPriority() }
            .asFlow()
            .map { item ->
                flow<Unit> { TimedInitFlow(item).collectInto(this) }
            }
            .flattenMerge(concurrency = DEFAULT_CONCURRENCY)
            .collect()
    }
}
