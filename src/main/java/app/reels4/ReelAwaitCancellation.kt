/*
 * Suspends until the calling coroutine ends, then closes the given scope. Because
 * awaitCancellation never returns normally, only the two catch branches finish the call, and each
 * rethrows the original exception.
 */
package app.reels4

import app.exitdialog.SharedAssetScope
import app.reporting.reportPendingError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

// Keeps the scope open until the calling coroutine is cancelled or fails, then closes it.
public suspend fun ReelAwaitCancellation(reel: SharedAssetScope) {
    try {
        awaitCancellation()
    } catch (ex1: CancellationException) {
        try {
            // NonCancellable lets the suspending close run after the job is already cancelled. A
            // close failure is reported and attached as suppressed, so the original exception
            // still propagates.
            withContext(NonCancellable) { reel.close() }
        } catch (ex2: Throwable) {
            reportPendingError(ex2)
            ex1.addSuppressed(ex2)
        }
        throw ex1
    } catch (ex1: Throwable) {
        reportPendingError(ex1)
        try {
            withContext(NonCancellable) { reel.close() }
        } catch (ex2: Throwable) {
            reportPendingError(ex2)
            ex1.addSuppressed(ex2)
        }
        throw ex1
    }
}
