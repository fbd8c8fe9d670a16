/*
 * Transaction bodies used by CancelWaiters, chosen by step. Step 0 yields the exportRelease value,
 * cast to a nullable suspend function, only when isReleaseActive is set and pendingWaiterCount is
 * 0u, and null otherwise. Any other step sets isCancellationSignalled and returns the release
 * deadline value.
 */
package app.sessionflow

import u4.c
import u4.e
import u4.f
import u4.h

class TakeRelease<R : Any>(
    private val state: SessionRunner<R>,
    private val step: Int,
) : (u4.d_2) -> Any? {

    override fun invoke(
        atomic: u4.d_2,
    ): Any? {
        // The local copy shadows the property so that every branch reads through the same
        // reference.
        val state = state
        when (step) {
            0 -> {
                var result: (suspend (Any?) -> Unit)?
                if (
                    atomic.c(state.isReleaseActive)
                    && atomic.c(state.pendingWaiterCount) == 0u
                ) {

                    atomic.h(
                        state.isReleaseActive,
                        false,
                    )

                    atomic.e(
                        state.waiters,
                    )

                    result = atomic.f(
                        state.exportRelease,
                    ) as (suspend (Any?) -> Unit)?

                } else {
                    result = null
                }
                // Null tells CancelWaiters that there is no release function to invoke.
                return result
            }
            else -> {
                // mark the session as cancelled and clear any pending release deadline
                atomic.h(state.isCancellationSignalled, true)
                // CancelWaiters casts this value to Instant? and stops early when it is null.
                return atomic.f(state.releaseWaitStartedAt)
            }
        }
    }
}
