/*
 * Suspends until the coroutine is cancelled and then runs cleanup under NonCancellable before
 * rethrowing the original throwable. Cancellation goes to CancelWaiters, and any other non-fatal
 * error goes to RunRelease.
 */
package app.sessionflow

import arrow.core.nonFatalOrThrow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AwaitCancellation<R : Any>(
    private val state: SessionRunner<R>,
) {
    suspend fun run() {
        try {
            awaitCancellation()
        } catch (exception: CancellationException) {

            try {
                // NonCancellable lets the cleanup suspend even though the surrounding job is
                // already cancelled.
                withContext(
                    context = NonCancellable,
                ) {
                    CancelWaiters(
                        exception = exception,
                        state = state,
                    ).run()
                }
            } catch (throwable: Throwable) {
                // A fatal throwable is rethrown at once. A non-fatal cleanup failure is attached
                // as suppressed, so the original exception is still the one thrown.
                throwable.nonFatalOrThrow()
                exception.addSuppressed(throwable)
            }
            throw exception

        } catch (error: Throwable) {
            // This catch never sees what the cancellation branch throws, because exceptions thrown
            // inside a catch block bypass its sibling catches.
            error.nonFatalOrThrow()
            try {
                withContext(
                    context = NonCancellable,
                ) {
                    RunRelease(
                        exception = error,
                        state = state,
                    ).run()
                }
            } catch (throwable: Throwable) {
                throwable.nonFatalOrThrow()
                error.addSuppressed(throwable)
            }
            throw error
        }
    }
}
