package app.coroutine2

import app.actions.wrapAction
import app.network2.Dispatchers2
import effect2.Releasable
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.analytics3.extractRaisedValue
import app.sessionflow.GuardedResource
import app.util3.rethrowIfFatal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SafeResourceContinuation(
    private val block: suspend (GuardedResource) -> Unit,
    private val onFailure: suspend (Throwable) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resource = Releasable()

        // The Releasable is released on every exit: success, cancellation and any other throwable.
        val result: Result<Unit> = try {
            val action = ResourceBlockContinuation(resource, block)
            val blockAction = action.wrapAction()
            blockAction.invoke(Dispatchers2.DEFAULT)
            resource.release()
            Right(Unit)
        } catch (c: CancellationException) {
            resource.release()
            Left(c.extractRaisedValue(resource))
        } catch (t: Throwable) {
            // Every other throwable propagates after release, and onFailure is never called for
            // it.
            resource.release()
            t.rethrowIfFatal()
            throw t
        }

        if (result is Left) {
            onFailure(result.value)
        }
    }
}
