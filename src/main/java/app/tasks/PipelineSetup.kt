package app.tasks

import app.export4.SinkHandler
import app.export4.SurfaceEncoder
import app.media12.CodecController
import pipeline.PipelineBuilder

/**
 * The video export's pipelines by [kind] (2): the frames through their encoder into [sink], and the
 * music, if any, as its handler joins it (copied, or decoded and re-encoded) to the same [sink].
 */
class PipelineSetup(
    private val video: SurfaceEncoder,
    private val audio: Any?,
    private val sink: CodecController,
    private val kind: Int,
) : (PipelineBuilder) -> Unit {
    override fun invoke(builder: PipelineBuilder) {
        if (kind != 2) throw NoWhenBranchMatchedException()
        builder.addPipeline(builder.startPipeline(video.surface, video.encoder), sink)
        (audio as SinkHandler?)?.handle(builder, sink)
    }
}
