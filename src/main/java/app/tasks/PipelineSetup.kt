package app.tasks

import app.export4.AudioPassthroughTrack
import app.export4.AudioTranscodeTrack
import app.export4.CodecSession
import app.media12.CodecController
import pipeline.PipelineBuilder

/**
 * The video export's pipelines by [kind] (2): the frames through their encoder into [sink], and the
 * music, if any, copied as it is or decoded and re-encoded, into the same [sink].
 */
class PipelineSetup(
    private val video: CodecSession,
    private val audio: Any?,
    private val sink: CodecController,
    private val kind: Int,
) : (PipelineBuilder) -> Unit {
    override fun invoke(builder: PipelineBuilder) {
        if (kind != 2) throw NoWhenBranchMatchedException()
        builder.addPipeline(builder.startPipeline(video.source, video.codec), sink)
        when (audio) {
            is AudioPassthroughTrack -> builder.addPipeline(builder.startPipeline(audio.source, null), sink)
            is AudioTranscodeTrack -> builder.addPipeline(
                builder.appendTransformer(builder.startPipeline(audio.source, audio.decoder), audio.encoder),
                sink,
            )
        }
    }
}
