/*
 * Runs blocks on the delegate dispatcher only while the shared lifecycle state flow is at or above
 * activeState. Otherwise it packs the delegate, context and block into a LayerResult for
 * onStateInactive.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import app.util3.LayerResult
import callbacks.CollectFloatContinuationB
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

class ActiveStateDispatcher(
    val delegate: CoroutineDispatcher,
    private val state: MutableStateFlow<Lifecycle.State>,
    private val activeState: Lifecycle.State,
    private val onStateInactive: CollectFloatContinuationB,
) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The state is read on each dispatch, so with activeState STARTED, RESUMED dispatches and
        // CREATED does not.
        if ((state.value).isAtLeast(activeState)) {
            delegate.dispatch(context, block)
        } else {
            // Blocks dispatched while inactive are handed over instead of run
            onStateInactive.invoke(LayerResult(delegate, context, block))
        }
    }
}
