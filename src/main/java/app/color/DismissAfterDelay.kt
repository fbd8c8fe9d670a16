/*
 * Resumes a pending request with Dismissed once its timeout has elapsed, unless its continuation
 * already finished; a null request returns at once.
 */
package app.color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DismissAfterDelay(
    val request:PendingRequest?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope:CoroutineScope) {
        request ?: return
        delay(request.timeout.inWholeMilliseconds)
        if(request.continuation.isActive) {
            request.continuation.resumeWith(Result.success(DismissedSignal.Dismissed))
        }
    }
}
