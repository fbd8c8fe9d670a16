/*
 * Publishes one pending request at a time as Compose state. The mutex serializes callers, and each
 * caller suspends until the continuation it published is resumed, for example by DismissAfterDelay
 * after the timeout.
 */
package app.color

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import runtime.ComposerHolder
import runtime.ComposerUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class GuardedState {
    val mutex=Mutex()
    val stateHolder=ComposerUtils.mutableState<PendingRequest?>(null,ComposerHolder.DEFAULT)

    @JvmName("setWithLock")
    suspend fun setWithLock(payload:Any?,timeout:Duration):Any?=mutex.withLock {
        try {
            return suspendCancellableCoroutine<Any?> { continuation ->
                stateHolder.value=PendingRequest(payload,timeout,continuation)
            }
        } finally {
            // Clearing in finally covers both resumption and cancellation, so the published
            // request never outlives its call.
            stateHolder.value=null
        }
    }

    companion object {
        @JvmStatic
        suspend fun GuardedState.lockAndSetWithTimeout(payload:Any?):Any?=setWithLock(
            payload,3.seconds)
    }
}
