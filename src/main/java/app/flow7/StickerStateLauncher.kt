/*
 * Turns the network flow into a deduplicated readiness state flow that runs under its own child
 * job, returned together as a sticker state.
 */
package app.flow7

import app.network.NetworkStateHolder
import app.network.NetworkStrategyLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class StickerStateLauncher(
    private val context: CoroutineContext,
    private val store: NetworkStateHolder
) {
    suspend fun launch(): StickerState {
        // The job is a child of the context's job, if there is one, so cancelling the parent also
        // stops collection while cancelling this job leaves the parent running.
        val job = Job(context[Job])
        val networkFlow = store.networkFlow
            .transformLatest(NetworkStrategyLambda(store))
            .distinctUntilChanged()
        // Suspending stateIn waits for the first emitted value, so launch suspends until the
        // network flow produces one.
        val stateFlow = networkFlow.stateIn(CoroutineScope(context + job))
        return StickerState(
            state = stateFlow,
            job = job
        )
    }
}
