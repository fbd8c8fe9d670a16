/*
 * Makes one open attempt. It opens the uri as audio through the player's source manager,
 * initializes the pipeline, and decodes from the range start while a StaticFramesPlaybackJob fills
 * the track. It returns that job's AudioResult, and open and decode failures both pass through
 * resultChannel.bind.
 */
package app.audio.staticframes

import app.logging.Logger2 as Logger
import content.provider.CodecType
import arrow.core.Either

internal class StaticFramesOpenJob(
    private val resultChannel: q4.a_2,
    private val player: StaticFramesAudioPlayer,
) : suspend (arrow.fx.coroutines.ResourceScope) -> AudioResult {
    override suspend fun invoke(source: arrow.fx.coroutines.ResourceScope): AudioResult {
        Logger.debug("StaticFramesAudioPlayer") { "Opening audio source." }
        // Open the media and initialize components
        val openResult = player.sourceManager.open(player.uri, CodecType.Audio, null)
        // Failures are rewrapped as FrameSourceError so open and decode errors share one error
        // type.
        val pipelineResult =
            when (openResult) {
                is Either.Right -> Either.Right(openResult.value)
                is Either.Left -> Either.Left(FrameSourceError(openResult.value))
            }

        val pipeline = resultChannel.bind(pipelineResult)

        // Registered before initializeStreams, so a failure during initialization or decoding
        // still releases the pipeline when the resource scope closes.
        source.onRelease { pipeline.releaseResources() }
        pipeline.initializeStreams()

        Logger.debug("StaticFramesAudioPlayer") { "Decoder prepared successfully, starting data feed." }

        // Decoding starts at clock.start, the same lower bound the playback job checks each
        // frame's pts against.
        val decoderOutput =
            pipeline.decode(
                player.clock.start,
                StaticFramesPlaybackJob(pipeline, player, resultChannel),
            )
        val playbackResult =
            when (decoderOutput) {
                is Either.Right -> Either.Right(decoderOutput.value)
                is Either.Left -> Either.Left(FrameSourceError(decoderOutput.value))
            }

        return resultChannel.bind(playbackResult)
    }
}
