package app.codec

import org.junit.Before
import app.testing.plantDebugLog
import android.media.MediaCodec
import android.media.MediaFormat
import app.coroutines4.CodecSurfaceEndpoint
import app.testing.addPlusOneDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The export's codec stage (CodecSurfaceEndpoint over an AsyncMediaCodec, as TransformChain decodes music)
 * over Robolectric's codec: a filled input buffer is queued, its output read and released, then the end of
 * stream queued, each step logged under the codec's tag as the compiled queue and release steps write it.
 */
@RunWith(RobolectricTestRunner::class)
class CodecBufferStepsTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    @After
    fun clearCodecs() {
        ShadowMediaCodec.clearCodecs()
        ShadowMediaCodecList.reset()
    }

    @Test
    fun inputIsQueuedOutputReleasedAndTheEndOfStreamQueuedWithTheirLogLines() = runBlocking {
        addPlusOneDecoder("audio/mp4a-latm")
        val endpoint = CodecSurfaceEndpoint(MediaCodec.createByCodecName("aac.decoder"), 0, tag = "music")
        endpoint.configure2(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), null)
        endpoint.next()
        withTimeout(5_000) {
            val input = endpoint.eventChannel.receive() as CodecInput
            input.getBuffer().put(byteArrayOf(1, 2, 3))
            input.queueInputBuffer(0, 3, 0, 0L)
            val output = endpoint.inputChannel.receive() as CodecOutput
            val decoded = ByteArray(output.outputBufferInfo().size).also { output.getBuffer().get(it) }
            assertEquals(listOf<Byte>(2, 3, 4), decoded.toList())
            output.releaseOutputBuffer(false)
            (endpoint.eventChannel.receive() as CodecInput).signalEndOfStream()
            val lines = { ShadowLog.getLogsForTag("AsyncMediaCodec#music").map { it.msg.substringBefore(" #") } }
            while ("Input buffer queue EOS" !in lines()) delay(10)
            assertEquals(listOf("Input buffer queue", "Output buffer release", "Input buffer queue EOS"), lines().filter { it.startsWith("Input buffer queue") || it.startsWith("Output buffer release") })
        }
        endpoint.poll()
    }
}
