package app.flow7

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.StateFlow

/**
 * Cancelling job stops updates to state, which then keeps its last value.
 */
class StickerState(
    val state: StateFlow<Boolean>,
    val job: CompletableJob
) {
    // Snapshot of the state at construction time
    val ready: Boolean = state.value
}
