/*
 * Gives every inner codec session of each pipeline a media format and configures it, then lines
 * all stages up by sink, starts them one by one inside a step and waits until they all finish.
 * Configuration runs before the start pass, and the start and finish passes share one ordered
 * list.
 */
package pipeline

import logging.logVerbose
import app.media12.CodecSession
import app.media12.FormatProvider
import app.media12.FrameSource
import steps.StepScope
import kotlinx.coroutines.coroutineScope

internal suspend fun StepScope.GroupAndFormatContinuation(
    pipelines: List<Pipeline>
) {

    // configure every codec session with its own format or one taken from a neighbour
    pipelines.forEach { pipeline ->
        val sources: List<FrameSource> = listOf(pipeline.source) + pipeline.transformers + pipeline.sink
        // Only inner stages are visited, so each has a neighbour on both sides; for [S, A, B, K]
        // index 1 is A and index 2 is B.
        for (index in 1 until sources.size - 1) {
            val prev = sources[index - 1]
            val next = sources[index + 1]
            val source = sources[index]
            if (source is CodecSession) {
                // The session's own format wins, then the previous stage's, then the next's; with
                // none of these the pipeline cannot be configured.
                val mediaFormat =
                    source.format
                        ?: (prev as? FormatProvider)?.mediaFormat
                        ?: (next as? FormatProvider)?.mediaFormat
                        ?: throw IllegalStateException(
                            """Format is not provided
                          |prev: $prev
                          |curr: $source
                          |next: $next
                      """.trimMargin()
                        )
                logVerbose("DefaultPipeline") { "Configuring $source" }
                source.configure2(mediaFormat, null)
            }
        }
    }

    // groupBy keeps first-seen sink order and pipeline order within each sink.
    val muxerGroup = pipelines.groupBy { it.sink }

    // per sink: the sources and transformers of its pipelines, followed by the sink itself
    val transformersListAligned: List<FrameSource> = muxerGroup.flatMap { (sink, pipelines) ->
        pipelines.flatMap { listOf(it.source) + it.transformers } + sink
    }

    step {
        TransformerStartContinuation(transformersListAligned)
    }

    // Finishing begins only after every stage has been started.
    coroutineScope {
        FinishTransformersContinuation(transformersListAligned)
    }
}
