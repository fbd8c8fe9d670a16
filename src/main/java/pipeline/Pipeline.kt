/*
 * A finished chain: one source, its ordered transformers, and the sink they feed.
 */
package pipeline

import app.media12.CodecController
import app.media12.CodecHandler
import app.media12.FrameSource

data class Pipeline(
    val source: CodecHandler,
    val transformers: List<FrameSource>,
    val sink: CodecController,
)
