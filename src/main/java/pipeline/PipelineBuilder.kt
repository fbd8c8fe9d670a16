/*
 * Assembles pipelines step by step: startPipeline opens a pending chain, appendTransformer links
 * each further codec session through a CopyMediator, and addPipeline attaches the chain's end to a
 * sink and stores the result. A null codec session leaves the chain unchanged.
 */
package pipeline

import app.media12.CodecController
import app.media12.CodecHandler
import app.media12.CodecSession
import app.coroutines4.CopyMediator
import app.coroutines4.InputBufferMediator

class PipelineBuilder {
    val pipelines = arrayListOf<Pipeline>()
    fun appendTransformer(
        pendingPipeline: PendingPipeline,
        codecSession: CodecSession?,
    ): PendingPipeline {
        return if (codecSession == null) pendingPipeline
        else {
            pendingPipeline.run {
                // Needs a non-empty list ending in a CodecSession; after startPipeline with null,
                // appending a session throws here.
                val leaf = transformers.last() as CodecSession
                val copierTransformer = CopyMediator().apply {
                    inputSource = leaf
                    outputTarget = codecSession
                }
                // For [A] and session B the list becomes [A, copier, B].
                PendingPipeline(source, transformers + copierTransformer + codecSession)
            }
        }
    }

    fun startPipeline(source: CodecHandler, codecSession: CodecSession?): PendingPipeline {
        return if (codecSession == null) {
            PendingPipeline(source, emptyList())
        } else {
            source.detach(codecSession)
            PendingPipeline(source, listOf(codecSession))
        }
    }

    fun addPipeline(pendingPipeline: PendingPipeline, sink: CodecController) {
        // With no transformers, an InputBufferMediator links source and sink directly and becomes
        // the only transformer.
        if (pendingPipeline.transformers.isEmpty()) {
            val copierTransformer = InputBufferMediator().also { audioCopier ->
                pendingPipeline.source.detach(audioCopier)
                sink.attach(audioCopier)
            }
            val pipeline = Pipeline(pendingPipeline.source, listOf(copierTransformer), sink)
            pipelines.add(pipeline)
        } else {
            // Otherwise the last transformer must be a CodecSession, and the sink attaches it.
            val muxer = sink.also { it.attach(pendingPipeline.transformers.last() as CodecSession) }
            pipelines.add(Pipeline(pendingPipeline.source, pendingPipeline.transformers, muxer))
        }
    }
}
