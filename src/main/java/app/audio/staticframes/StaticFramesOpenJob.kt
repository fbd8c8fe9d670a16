package app.audio.staticframes

import logging.Logger
import content.provider.CodecType

internal class StaticFramesOpenJob(
    private val resultChannel: q4.a_2,
    private val player: StaticFramesAudioPlayer,
) : suspend (s4.e_2) -> PreparedAudio {
    override suspend fun invoke(source: s4.e_2): PreparedAudio {
        Logger.debug("StaticFramesAudioPlayer") { "Opening audio source." }
        // Open the media and initialize components
        val openResult = player.sourceManager.open(player.uri, CodecType.Audio, null)
        // Failures are rewrapped as PipelineFailure so open and decode errors share one error
        // type.
        val pipelineResult =
            when (openResult) {
                is p4.b_2 -> p4.b_2(openResult.a)
                is p4.a_2 -> p4.a_2(PipelineFailure(openResult.a))
            }

        val pipeline = resultChannel.bind(pipelineResult)

        source.onRelease { pipeline.close() }
        // Must run before decode: the playback job reads decoder.outputFormat, which errors until
        // prepare has run.
        pipeline.prepare()

        Logger.debug("StaticFramesAudioPlayer") { "Decoder prepared successfully, starting data feed." }

        // Decoding starts at the range start; the playback job still filters frames against the
        // whole range.
        val decoderOutput =
            pipeline.decode(
                player.clock.start,
                null,
                StaticFramesPlaybackJob(pipeline, player, resultChannel),
            )
        val playbackResult =
            when (decoderOutput) {
                is p4.b_2 -> p4.b_2(decoderOutput.a)
                is p4.a_2 -> p4.a_2(PipelineFailure(decoderOutput.a))
            }

        return resultChannel.bind(playbackResult)
    }
}
