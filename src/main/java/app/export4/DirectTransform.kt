package app.export4

import app.coroutines4.BufferMediator
import app.media12.CodecController
import app.transcode.AudioExtractorSource
import pipeline.PipelineBuilder

/**
 * Sends the [extractor] output to the sink without re-encoding, through
 * [timingTransform] when one is set.
 *
 * @property extractor the extractor source
 * @property timingTransform optional time transform to apply
 */
data class DirectTransform(
    val extractor: AudioExtractorSource,
    val timingTransform: BufferMediator?,
) :
    SinkHandler {
    override fun handle(builder: PipelineBuilder, sink: CodecController) = with(builder) {
        // The chain has no decoder or encoder, so samples reach the sink in their extracted
        // encoding, with only the optional timing step applied.
        addPipeline(
            startPipeline(extractor, timingTransform),
            sink,
        )
    }

    override fun toString(): String = "Direct(extractor=$extractor, timingTransform=$timingTransform)"
}
