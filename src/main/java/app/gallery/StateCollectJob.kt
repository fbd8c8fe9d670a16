/*
 * Mirrors one state into another through a delay check: each value taken from source is mapped by
 * DelayedOpenCheck, mapLatest cancels a pending 300 ms wait when a newer value arrives, and only
 * changed Booleans are written to target.
 */
package app.gallery

import state.ComposerUtils
import state.MutableState2
import app.ui4.FlowCollectorSink
import app.ui4.StateValueSupplier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class StateCollectJob(
    state: MutableState2,
    mutableState: MutableState2
) {
    private val source: MutableState2 = state
    private val target: MutableState2 = mutableState

    suspend fun run() {
        ComposerUtils.toFlow(StateValueSupplier(source, 16))
            .mapLatest(DelayedOpenCheck()::invoke)
            .distinctUntilChanged()
            .collect(FlowCollectorSink(target, 2))

    }
}
