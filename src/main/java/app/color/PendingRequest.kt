/*
 * Payload, timeout and continuation of a caller waiting in GuardedState.setWithLock.
 */
package app.color

import kotlinx.coroutines.CancellableContinuation
import kotlin.time.Duration

internal class PendingRequest(
    val payload:Any?,
    val timeout:Duration,
    val continuation:CancellableContinuation<Any?>,
)
