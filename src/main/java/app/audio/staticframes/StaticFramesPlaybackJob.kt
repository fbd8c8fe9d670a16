/*
 * Drains decoded audio frames into one direct buffer and writes it once to an AudioTrack in static
 * mode built from the decoder's output format. Frames are copied only while their pts lies in the
 * player's range and keeps growing, and every frame is handed back with submitFrame. The loop ends
 * at flag 8, past the range end, or after repeated stalls.
 */
package app.audio.staticframes

import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaFormat
import audioprops.audioPropsOf
import app.reel.buffer.ByteBufferCursor as AudioChunk
import app.scope.BitFlags
import codec.BufferFlag
import media.codec.BaseMediaCodecDecoder as AudioDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger2 as Logger
import media.format.AndroidMediaFormat as MediaOutputFormat
import app.framesource.DecodePipeline as DecodingPipeline
import app.framesource.FramePipeline as DecodingSession

internal class StaticFramesPlaybackJob(
    private val pipeline: DecodingPipeline,
    private val owner: StaticFramesAudioPlayer,
    private val resultChannel: q4.a_2,
) : suspend (DecodingSession) -> AudioResult {
    override suspend fun invoke(input: DecodingSession): AudioResult {
        // Determine output format from the pipeline's decoder
        val decoder = pipeline.decoder as AudioDecoder
        // error throws IllegalStateException when the decoder has no output format yet.
        val outputFormat = decoder.outputFormat ?: error("Output format is not available until Decoder.prepare is called")

        val format =
            (outputFormat as MediaOutputFormat).content ?: error("No audio format available")
        // props and bufferProps come from the same format and duration hint, so the staging buffer
        // is sized like the track's static buffer.
        val props = audioPropsOf(format, pipeline.durationHint)
        val bufferProps = audioPropsOf(format, pipeline.durationHint)
        Logger.log(2, "Audio props: $bufferProps", "StaticFramesAudioPlayer")

        // In MODE_STATIC the buffer size set here is the most data the track can hold, and all of
        // it is written before playback instead of streamed.
        val audioTrack =
            AudioTrack
                .Builder()
                .setAudioFormat(
                    AudioFormat
                        .Builder()
                        .setEncoding(format.pcmEncoding())
                        .apply {
                            // A missing or zero channel mask leaves the builder's default in place
                            val channelMask =
                                if (format.format.containsKey("channel-mask")) {
                                    format.format.getInteger("channel-mask")
                                } else {
                                    null
                                }
                            channelMask?.let { mask ->
                                if (mask != 0) {
                                    setChannelMask(mask)
                                }
                            }
                        }.setSampleRate(format.format.getInteger(MediaFormat.KEY_SAMPLE_RATE))
                        .build(),
                ).setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(bufferProps.bufferSize.toInt())
                .build()

        // Holds raw PCM bytes in the format's encoding, at most props.bufferSize of them; bytes
        // that do not fit are cut off.
        val floatBuffer =
            ByteBuffer
                .allocateDirect(props.bufferSize.toInt())
                .order(ByteOrder.nativeOrder())

        // Only frames inside the player's range are copied into the static buffer
        val clock = owner.clock

        // Starting at minus one second lets the first in-range frame pass; after that only a
        // strictly larger pts is copied, so repeated or earlier timestamps are skipped but still
        // submitted back.
        var firstPlaybackTimestamp = (-1).seconds
        var finished = false
        var keepReading = true
        var stallTimeoutCount = 0

        Logger.debug("StaticFramesAudioPlayer") { "Filling buffer for static playback..." }
        while (keepReading && !finished) {
            // Six consecutive stalls of at least 200 ms each release the track and pass
            // TimeoutFailure to resultChannel.d.
            if (stallTimeoutCount > 5) {
                Logger.debug("StaticFramesAudioPlayer") { "Failed to fill buffer" }
                audioTrack.release()
                resultChannel.d(TimeoutFailure)
            }
            val timeout = 200.milliseconds
            val frame = withTimeoutOrNull(timeout) { input.takeReady() }
            val shouldContinue: Boolean? =
                if (frame == null) {
                    null
                } else {
                    // complete turns false on flag 8, which ends reading once this frame is
                    // submitted; flag 4 is cleared before the frame is handed back.
                    val complete = !BitFlags.has(frame.flags, BufferFlag(8))
                    frame.flags = BitFlags(frame.flags.value and BufferFlag(4).value.inv())
                    // With clock 2s..5s, a frame at 1.9s is skipped, one at 2.0s is copied, and
                    // one at 5.1s sets finished.
                    if (frame.pts in clock && frame.pts > firstPlaybackTimestamp) {
                        firstPlaybackTimestamp = frame.pts
                        val slice = (frame.data as AudioChunk).buffer
                        val data = slice.data!!
                        data.position(slice.offset.toInt())
                        data.limit(slice.offset.toInt() + slice.size.bytes.toInt())
                        // Add the decoded samples to the buffer, truncated to the space left
                        if (data.remaining() > 0) {
                            if (data.remaining() > floatBuffer.remaining()) {
                                // With position at offset, this limit makes remaining equal the
                                // free space: offset 100, 4096 bytes and 1000 free give limit
                                // 1100, so 1000 bytes are copied.
                                data.limit(floatBuffer.remaining() + slice.offset.toInt())
                            }
                            floatBuffer.put(data)
                        }
                    } else if (frame.pts > clock.endInclusive) {
                        Logger.debug("StaticFramesAudioPlayer") { "Reached the end of the playback range" }
                        finished = true
                    }
                    // A timeout on submitFrame also yields null, so it counts as a stall just like
                    // a timeout on takeReady.
                    withTimeoutOrNull(timeout) { input.submitFrame(frame) }?.let { complete }
                }
            if (shouldContinue == null) {
                Logger.debug("StaticFramesAudioPlayer") { "Decoder pipeline stalled" }
                stallTimeoutCount++
            } else {
                // Any frame taken and submitted in time resets the count, so only consecutive
                // stalls reach the limit.
                keepReading = shouldContinue
                stallTimeoutCount = 0
            }
        }

        // After flip, remaining() is exactly the number of bytes copied, which is what gets
        // written to the track.
        floatBuffer.flip() // Prepare buffer for reading by AudioTrack
        Logger.debug("StaticFramesAudioPlayer") { "Buffer filled with ${floatBuffer.remaining()} bytes of audio." }

        // Write the full data to the static buffer.
        audioTrack.write(floatBuffer, floatBuffer.remaining(), AudioTrack.WRITE_BLOCKING)

        Logger.debug("StaticFramesAudioPlayer") { "Static buffer written." }

        return AudioResult(audioTrack, props)
    }
}
