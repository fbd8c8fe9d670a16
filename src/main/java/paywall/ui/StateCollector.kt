/*
 * Wraps the state holder in a DispatchingCollector and collects the given flow into it. The call
 * suspends until the flow completes or the calling coroutine is cancelled.
 */
package paywall.ui

import app.export.DispatchingCollector
import app.ui4.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the screen's flow into the state holder.
 */
class StateCollector(
    private val dispatchingCollector: Flow<*>,
    private val stateHolder: StateHolder
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dispatchingCollector.collect(
            DispatchingCollector(stateHolder, 5)
        )
    }
}
