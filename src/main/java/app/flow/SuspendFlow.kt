package app.flow

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [source]'s values as its collector reads them, chosen by [kind]. Kind 0 (ReelStateHolder) gives
 * whether a count of open asset handles is down to zero (nothing is loading). Kind 4 (LaunchLayerObserverJob)
 * gives the id of the editor's selected layer, null when none is. Kinds 1 to 3 (AwaitWithTimeout,
 * FixedDurationPlayerLoader, ObserveStateSuspend) come in with their callers.
 */
class SuspendFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect { collector.emit(it == 0) }
            4 -> source.collect { collector.emit(it as UUID?) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
