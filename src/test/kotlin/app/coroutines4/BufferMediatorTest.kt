/*
 * Feeds a BufferMediator four audio samples and reads back what it emits, with its next() loop
 * running in a launched coroutine. Input buffers come from eventChannel and output buffers from
 * inputChannel. The clip is configured and readFrame is called before next() is launched, and poll
 * runs in finally however the test ends.
 */
package app.coroutines4

import android.media.MediaCodec
import android.media.MediaFormat
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video export's music clip (TrackPipelineBuilder's timing transform): samples before the playback
 * range are dropped, those in it are moved to start at zero, and the first one after it ends the stream.
 */
@RunWith(RobolectricTestRunner::class)
class BufferMediatorTest {
    @Test
    fun musicOutsideItsPlaybackRangeIsDroppedAndItsTimesStartAtZero() = runBlocking {
        val clip = BufferMediator(2.seconds..8.seconds)
        clip.configure2(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), null)
        clip.readFrame()
        val run = launch { clip.next() }
        try {
            // With the range 2s..8s: a at 1s is dropped, b at 2.5s comes out at 0.5s and c at 5s
            // at 3s. d at 9s is past the end, so it gives an empty end-of-stream buffer at time 0.
            listOf("a" to 1_000_000L, "b" to 2_500_000L, "c" to 5_000_000L, "d" to 9_000_000L).forEach { (data, timeUs) ->
                val input = clip.eventChannel.receive()
                input.getBuffer().put(data.toByteArray()).flip()
                input.queueInputBuffer(0, data.length, 0, timeUs)
            }
            val outputs = List(3) {
                val output = clip.inputChannel.receive()
                val info = output.outputBufferInfo()
                val data = String(ByteArray(info.size) { i -> output.getBuffer().get(info.offset + i) })
                Triple(data, info.presentationTimeUs, info.flags).also { output.releaseOutputBuffer(false) }
            }
            run.join()

            assertEquals(
                listOf(Triple("b", 500_000L, 0), Triple("c", 3_000_000L, 0), Triple("", 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)),
                outputs,
            )
        } finally {
            clip.poll()
        }
    }
}
