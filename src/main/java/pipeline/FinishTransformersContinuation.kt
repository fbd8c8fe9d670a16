package pipeline

import concurrency.validAwaitAllCoroutine
import logging.logVerbose
import app.media12.FrameSource
import kotlinx.coroutines.Dispatchers

internal suspend fun FinishTransformersContinuation(transformersListAligned: List<FrameSource>) {
    // Runs every transformer at once on Dispatchers.Default and waits for all; the lambda gives a
    // stuck message for a non-null transformer.
    validAwaitAllCoroutine(
        transformersListAligned, Dispatchers.Default
    ) { transformer, _, _ -> transformer?.run { "Transformer is stuck" } }
    transformersListAligned.forEach {
        logVerbose("DefaultPipeline") { "-> $it" }
        // Once all have ended, each transformer is shut down (poll) in order.
        it.poll()
    }
    logVerbose("DefaultPipeline") { "Finished transformers" }
}
