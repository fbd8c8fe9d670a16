package app.export4

import app.coroutines4.BufferMediator
import app.coroutines4.CodecSurfaceEndpoint
import app.media12.CodecController
import app.transcode.AudioExtractorSource
import pipeline.PipelineBuilder

/**
 * Chain from the [extractor] through [decoder], the optional [timingTransform]
 * and [encoder] to the sink.
 *
 * @property extractor the extractor source
 * @property decoder decoder for the extracted samples
 * @property encoder encoder that re-encodes the output
 * @property timingTransform optional time transform to apply
 */
data class TransformChain(
    val extractor: AudioExtractorSource,
    val decoder: CodecSurfaceEndpoint,
    val encoder: CodecSurfaceEndpoint,
    val timingTransform: BufferMediator?,
) : SinkHandler {
    override fun handle(builder: PipelineBuilder, sink: CodecController) = with(builder) {
        // The nesting builds extractor → decoder → timingTransform → encoder → sink, so timing
        // applies to decoded data before re-encoding.
        addPipeline(
            appendTransformer(
                appendTransformer(
                    startPipeline(extractor, decoder),
                    timingTransform,
                ),
                encoder,
            ),
            sink,
        )
    }

    override fun toString(): String =
        "Transform(extractor=$extractor, decoder=$decoder, encoder=$encoder, timingTransform=$timingTransform)"
}
