/*
 * A pipeline still being built: a source and its transformers, no sink yet.
 */
package pipeline

import app.media12.CodecHandler
import app.media12.FrameSource

data class PendingPipeline(
    val source: CodecHandler,
    val transformers: List<FrameSource>
)
