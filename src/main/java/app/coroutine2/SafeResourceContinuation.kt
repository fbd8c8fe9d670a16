/*
 * Runs a GuardedResource block on Dispatchers2.Processing inside an Arrow resourceScope, with a
 * fresh Releasable that is released on every exit path. On success it returns quietly. A
 * CancellationException becomes a Left, whose extracted value goes to onFailure after the release.
 * Any other Throwable is rethrown once the resource has been released.
 */
package app.coroutine2

import app.network2.Dispatchers2
import effect2.Releasable
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.analytics3.extractRaisedValue
import app.sessionflow.GuardedResource
import app.util.AppHelpers
import arrow.fx.coroutines.resourceScope
import errors.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SafeResourceContinuation(
    private val block: suspend (GuardedResource) -> Unit,
    private val onFailure: suspend (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resource = Releasable()

        val result: Result<Unit> = try {
            val action = ResourceBlockContinuation(resource, block)
            val blockAction = AppHelpers.wrapAction { action(this) }
            withContext(Dispatchers2.Processing) { resourceScope { blockAction.bind() } }
            resource.release()
            Right(Unit)
        } catch (c: CancellationException) {
            resource.release()
            Left(c.extractRaisedValue<Any?>(resource))
        } catch (t: Throwable) {
            resource.release()
            // Whether or not rethrowIfFatal throws, the error still leaves the method, so
            // onFailure never runs for it.
            ErrorReporter.rethrowIfFatal(t)
            throw t
        }

        if (result is Left) {
            onFailure(result.value)
        }
    }
}
