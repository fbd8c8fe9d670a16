/*
 * Feeds compressed audio samples from a MediaExtractor into a codec session's input buffers,
 * running all work on its own single-thread dispatcher. detach must be called before next, because
 * outputTarget is lateinit and is read there. next takes one start time, seeks to it and copies
 * samples until the configured duration is reached. poll releases the extractor on that same
 * thread, then shuts down the executor and cancels the scope. mediaFormat is null until
 * selectedTrack is set.
 */
package app.transcode

import android.media.MediaExtractor
import android.media.MediaFormat
import app.codec.CodecInput
import app.logging.Logger
import app.media12.CodecHandler
import java.util.concurrent.Executors
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take

class AudioExtractorSource(
    private val duration: Duration
) : CodecHandler {
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())
    val extractor = MediaExtractor()
    /**
     * Stays null unless set from outside; mediaFormat reads its format.
     */
    var selectedTrack: Track? = null
    private lateinit var outputTarget: app.media12.CodecSession

    override suspend fun next() = withContext(scope.coroutineContext) {
        Logger.info("ExtractorSource:ExportAudio") { "Starting audio source" }
        outputTarget
            .outputChannel
            .receiveAsFlow()
            .onStart {
                // Start extracting from time zero.
                emit(0L)
            }
            .take(1)
            .collectLatest { startUs ->
                Logger.info("ExtractorSource:ExportAudio") {
                    "Extracting from timestamp: $startUs"
                }
                // Seeks to the sync sample at or before the start time, so decoding begins on a
                // keyframe.
                extractor.seekTo(startUs as Long, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                copySamples()

                Logger.info("ExtractorSource:ExportAudio") { "Finished audio source" }
            }
    }

    /**
     * Each input buffer received from eventChannel gets one sample. End of stream is sent instead
     * when the read fails, when the sample reaches endUs, or when the previous advance ran out.
     * For example, a duration of 2 s gives endUs 2,000,000, so a sample at 2,000,000 µs ends the
     * stream and is not queued.
     */
    private suspend fun copySamples() {
        val endUs = duration.toLong(DurationUnit.MICROSECONDS)
        var lastOut = false
        for (inputSample in outputTarget.eventChannel) {
            inputSample as CodecInput
            val chunkSize = extractor.readSampleData(inputSample.getBuffer(), 0)
            // Forcibly clamp output to the desired end time.
            if (lastOut || (chunkSize < 0 || extractor.sampleTime >= endUs)) {
                Logger.info("ExtractorSource:ExportAudio") { "Sending audio EOS" }
                inputSample.signalEndOfStream()
                return
            }

            inputSample.queueInputBuffer(
                0,
                chunkSize,
                extractor.sampleFlags,
                extractor.sampleTime
            )
            // advance returning false means no samples remain, so the next buffer carries end of
            // stream.
            if (!extractor.advance()) {
                lastOut = true
            }
        }
    }

    override fun detach(outputTarget: app.media12.CodecSession) {
        this.outputTarget = outputTarget
    }

    override suspend fun readFrame() {
    }

    /**
     * Release runs on the executor thread first; only after that returns are the executor and
     * scope shut down.
     */
    override suspend fun poll() = withContext(scope.coroutineContext) {
        extractor.release()
    }.let {
        executor.shutdown()
        scope.cancel()
    }

    override val mediaFormat: MediaFormat?
        get() = selectedTrack?.format

}
