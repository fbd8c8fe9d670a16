package concurrency

import app.media12.FrameSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs every stage's [FrameSource.next] at once on [context] and waits for all of them. A stage that
 * fails ends the wait with [describe]'s message (given the stage, its index and the cause).
 */
suspend fun validAwaitAllCoroutine(
    stages: List<FrameSource>,
    context: CoroutineContext,
    describe: (FrameSource?, Int, Throwable?) -> String?,
) = coroutineScope {
    stages.mapIndexed { index, stage ->
        async(context) {
            try {
                stage.next()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw IllegalStateException(describe(stage, index, e), e)
            }
        }
    }.awaitAll()
}
