package pipeline

import logging.logVerbose
import app.media12.FrameSource

internal suspend fun TransformerStartContinuation(transformersListAligned: List<FrameSource>) {
    // Each stage is prepared (readFrame) one after another, so list order is start order.
    transformersListAligned.forEach { transformer ->
        logVerbose("DefaultPipeline") { "-> $transformer" }
        transformer.readFrame()
        logVerbose("DefaultPipeline") { "<- $transformer" }
    }
    logVerbose("DefaultPipeline") { "Polling completed" }
}
