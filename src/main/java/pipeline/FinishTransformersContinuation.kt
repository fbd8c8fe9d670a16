package pipeline

import concurrency.validAwaitAllCoroutine
import logging.logVerbose
import app.media12.FrameSource
import kotlinx.coroutines.Dispatchers

internal suspend fun FinishTransformersContinuation(transformersListAligned: List<FrameSource>) {
    transformersListAligned.forEach {
        logVerbose("DefaultPipeline") { "-> $it" }
        // readFrame is called on each transformer in order before awaiting all of them.
        it.readFrame()
    }
    // Waits for every transformer on Dispatchers.Default; the lambda gives a stuck message for a
    // non-null transformer.
    validAwaitAllCoroutine(
        transformersListAligned, Dispatchers.Default
    ) { transformer, _, _ -> transformer?.run { "Transformer is stuck" } }
    logVerbose("DefaultPipeline") { "Finished transformers" }
}
