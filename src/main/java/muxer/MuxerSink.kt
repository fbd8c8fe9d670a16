/*
 * Collects encoded samples from attached sessions and writes them into one MediaMuxer file,
 * running on its own single-thread dispatcher. attach() only records sessions. next() takes each
 * session in turn, waits for its first real sample, reads the session's stateFlow as that track's
 * format and adds a track. After all tracks are added, it starts the muxer and drains each track
 * in insertion order through writeSample until end of stream or a read timeout, then stops the
 * muxer. poll() shuts the executor down and cancels the scope, so it belongs after next() returns.
 */
package muxer

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import app.codec.BufferStatusMessage
import app.codec.CodecOutput
import app.logging.Logger2
import app.media12.CodecController
import app.media12.CodecSession
import app.media12.TimeoutGate
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import media.codec.DecoderLogMessage

/**
 * [MuxerSink] reads encoded samples from upstream [CodecSession] instances, and writes them to a [MediaMuxer].
 */
class MuxerSink(
    outputFile: String,
    format: Int,
    private val reader: TimeoutGate,
) : CodecController {
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())
    val muxer = MediaMuxer(outputFile, format)
    val sources = arrayListOf<CodecSession>()
    /**
     * Keyed by muxer track index, in addTrack order. Each entry keeps the first sample already
     * taken from the channel, so that sample is written before any further reads.
     */
    val tracks = linkedMapOf<Int, Triple<CodecSession, CodecOutput, MediaFormat>>()

    /** Adds an input channel to this [muxer]. */
    override fun attach(source: CodecSession) {
        sources.add(source)
    }

    /**
     * This sink produces no frames and no format of its own.
     */
    override suspend fun readFrame() {
    }

    override val mediaFormat: MediaFormat?
        get() = null

    /**
     * Returns true only for an end-of-stream buffer. Config buffers get size 0, so they are
     * released without being written. Every buffer is released back to its codec before returning.
     */
    private fun writeSample(sample: CodecOutput, track: Int): Boolean {
        val info = sample.outputBufferInfo()
        val isConfigFrame = (sample.outputBufferInfo().flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
        if (isConfigFrame) {
            Logger2.log(2, "ignoring BUFFER_FLAG_CODEC_CONFIG", "MuxerSink")
            info.size = 0
        }
        val isEndOfInput = (sample.outputBufferInfo().flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
        if (isEndOfInput) {
            Logger2.log(2, "end of stream reached", "MuxerSink")
            sample.releaseOutputBuffer(false)
            return true
        } else if (sample.outputBufferInfo().size != 0) {
            // Narrows the buffer to the valid bytes. For example, offset 8 and size 100 give
            // position 8 and limit 108.
            sample.buffer.apply {
                position(info.offset)
                limit(info.offset + info.size)
                Logger2.verboseLazy("MuxerSink", DecoderLogMessage(track, 1, info), 1)
            }
            muxer.writeSampleData(
                track,
                sample.buffer,
                info
            )
        }
        sample.releaseOutputBuffer(false)
        return false
    }

    override suspend fun next() = withContext(scope.coroutineContext) {
        for (source in sources) {
            // Skips config and empty buffers and waits for a sample with data or end of stream;
            // stateFlow.value is read only after that.
            val firstFormatInfo: Pair<MediaFormat, CodecOutput>? = withContext(scope.coroutineContext) {
                val formatFlow = source.stateFlow
                if (!isActive) return@withContext null
                Logger2.log(2, "Waiting for format", "MuxerSink")
                var firstSample = source.inputChannel.receive() as CodecOutput
                while (true) {
                    if ((firstSample.outputBufferInfo().flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Logger2.log(2, "ignoring BUFFER_FLAG_CODEC_CONFIG", "MuxerSink")
                        firstSample.releaseOutputBuffer(false)
                    } else if ((firstSample.outputBufferInfo().size != 0) ||
                        (firstSample.outputBufferInfo().flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break
                    } else {
                        firstSample.releaseOutputBuffer(false)
                    }
                    if (!isActive) return@withContext null
                    Logger2.log(2, "Waiting for format", "MuxerSink")
                    firstSample = source.inputChannel.receive() as CodecOutput
                }
                // The format is read only after a sample with data or end of stream has arrived. A
                // null value here would make the cast fail.
                formatFlow.value as MediaFormat to firstSample
            }

            // If the scope was cancelled, no more tracks are added, but the muxer is still started
            // with the tracks found so far.
            if (firstFormatInfo == null) {
                Logger2.error("Could not get media format for: $source", tag = "MuxerSink")
                break
            }
            val (format, sample) = firstFormatInfo
            val track = muxer.addTrack(format)
            tracks[track] = Triple(source, sample, format)
        }
        // MediaMuxer requires every addTrack call to happen before start.
        muxer.start()
        for ((track, result) in tracks) {
            val (source, sample, format) = result
            Logger2.info("Muxing track #${track} - ${format}", "MuxerSink")
            // The held first sample can itself be end of stream. In that case the track ends
            // without reading any more samples.
            if (writeSample(sample, track)) {
                Logger2.log(2, "end of stream reached", "MuxerSink")
                continue
            }
            while (isActive) {
                // A null result from the reader ends this track with an error log rather than
                // waiting forever.
                val frame = reader.runWithTimeout {
                    source.inputChannel.receive() as CodecOutput
                }
                if (frame != null) {
                    if (writeSample(frame, track)) break
                } else {
                    Logger2.errorLazy("MuxerSink", BufferStatusMessage(track, 4), 1)
                    break
                }
            }
            Logger2.info("Muxing track #$track complete", "MuxerSink")
        }
        muxer.stop()
    }

    override suspend fun poll() {
        executor.shutdown()
        scope.cancel()
    }
}
