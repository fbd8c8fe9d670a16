package app.asset

import app.functional.Entity
import app.functional.Failure
import app.functional.Some
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Hands a load's metadata and asset over to the caller's two deferreds once each task ends:
 * Some(value), or Failure when the task was cancelled. A deferred completed earlier keeps its value.
 */
internal class DeferredPairAwaiter(
    val completable: CompletableDeferred<Any?>,
    val decoded: CompletableDeferred<Any?>,
    val taskHandles: TaskHandles,
    context: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { completable.complete(awaitEntity(taskHandles.metadata)) }
        scope.launch { decoded.complete(awaitEntity(taskHandles.asset)) }
    }

    private suspend fun awaitEntity(task: CompletableDeferred<Any?>): Entity<Any?> =
        try {
            Some(task.await())
        } catch (e: CancellationException) {
            if (!task.isCancelled) throw e
            Failure
        }
}
