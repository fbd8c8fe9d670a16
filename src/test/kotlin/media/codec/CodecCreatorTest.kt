package media.codec

import android.media.MediaFormat
import app.buffer.DataPacket
import app.datatypes.DataSize
import app.frame2.DirectBufferFrameFactory
import app.index.DispatcherPool
import app.output.DecoderCreateInfo
import app.output.NoDecoderForFormat
import app.reel.buffer.ByteBufferCursor
import buffers.FrameBufferPool
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import media.format.AndroidMediaFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.addPlusOneDecoder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Media decoding: CodecCreator picks the device's decoder for a stream's format and makes the
 * ByteBuffer decoder, which queues the stream's packets into the codec, dequeues each decoded
 * output into a frame and hands the codec's buffer back when the frame is released.
 */
@RunWith(RobolectricTestRunner::class)
class CodecCreatorTest {
    @After
    fun clearCodecs() {
        ShadowMediaCodec.clearCodecs()
        ShadowMediaCodecList.reset()
    }

    @Test
    fun decodesAStreamsPacketsIntoFrames() = runBlocking {
        // The decoder's calls run on its own job, out of reach of the caller's cancellation: a stuck
        // codec fails the test here instead of holding it.
        val decoding = CoroutineScope(Dispatchers.IO).async { decode() }
        withTimeout(10.seconds) { decoding.await() }
    }

    @Test
    fun aFormatNoDecoderTakesIsReportedAsSuch() = runBlocking {
        val format = AndroidMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2))
        val created = CodecCreator(javax.inject.Provider<Any> { error("no codec, no dispatcher") }, 0)
            .createResource(DecoderCreateInfo(format, null))
        assertTrue(created.leftOrNull() is NoDecoderForFormat)
    }

    private suspend fun decode() {
        val mime = "audio/mp4a-latm"
        // The device's codec "decodes" a sample by adding one to each byte.
        addPlusOneDecoder(mime)
        val format = AndroidMediaFormat(MediaFormat.createAudioFormat(mime, 44100, 2))
        val handlers = DispatcherPool("decoder", 1, DispatcherPool.KIND_LOOPER)
        val decoder = CodecCreator(javax.inject.Provider { handlers.nextDispatcher() }, 0)
            .createResource(DecoderCreateInfo(format, null)).getOrNull() as BaseMediaCodecDecoder
        decoder.startCodec()
        decoder.start()

        val frame = DirectBufferFrameFactory().allocate(format)
        for (sample in 1..12) {
            val packet = FrameBufferPool(17).acquire(format) as DataPacket
            packet.buffer.data!!.put(0, byteArrayOf(sample.toByte(), 7))
            packet.buffer.size = DataSize(2)
            packet.pts = (sample * 20).milliseconds
            assertEquals(true, decoder.onPort(packet).isRight())

            assertEquals(true, decoder.onNode(frame).isRight())
            val output = (frame.data as ByteBufferCursor).buffer
            val bytes = ByteArray(output.size.bytes.toInt()).also { output.data!!.get(output.offset.toInt(), it) }
            assertEquals(listOf((sample + 1).toByte(), 8.toByte()), bytes.toList())
            assertEquals(packet.pts, frame.pts)
            // Released frames give the codec its buffers back: twelve samples pass through its ten.
            assertEquals(true, decoder.onBlock(frame).isRight())
        }
        BaseMediaCodecDecoder.releaseCodec(decoder)
        handlers.close()
    }
}
