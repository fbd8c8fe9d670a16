package app.framesource

import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.frame2.DirectBufferFrameFactory
import app.index.DispatcherPool
import app.reel.buffer.ByteBufferCursor
import arrow.core.Either
import buffers.FrameBufferPool
import com.landetia.android.app.AppCore
import content.provider.CodecType
import extractor.MediaExtractorDemuxerFactory
import javax.inject.Provider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import media.codec.CodecCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.addPlusOneDecoder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * A frame source: MediaOpener opens a clip's stream of the asked type with the device's decoder, and
 * the pipeline's stages read its sample, queue it, dequeue the decoded output and hand it on.
 */
@RunWith(RobolectricTestRunner::class)
class DecodePipelineTest {
    private val context = ApplicationProvider.getApplicationContext<AppCore>()

    @After
    fun clearCodecs() {
        ShadowMediaCodec.clearCodecs()
        ShadowMediaCodecList.reset()
        ShadowMediaExtractor.reset()
    }

    @Test
    fun decodesTheOpenedStreamIntoFrames() = runBlocking {
        // The pipeline's stages run on their own scope: a stuck stage fails the test here.
        val decoding = CoroutineScope(Dispatchers.IO).async { decode() }
        assertEquals(listOf<Byte>(2, 3, 4, 5), withTimeout(10.seconds) { decoding.await() })
    }

    private suspend fun decode(): List<Byte> {
        val mime = "audio/mp4a-latm"
        // The device's codec "decodes" a sample by adding one to each byte.
        addPlusOneDecoder(mime)
        val uri = "file:///sdcard/clip.m4a"
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.parse(uri), null),
            MediaFormat.createAudioFormat(mime, 44100, 2),
            byteArrayOf(1, 2, 3, 4),
        )
        val handlers = DispatcherPool("decoder", 1, DispatcherPool.KIND_LOOPER)
        val opener = MediaOpener(
            MediaExtractorDemuxerFactory(context, Provider { Dispatchers.Unconfined }),
            CodecCreator(Provider { handlers.nextDispatcher() }, 0),
            FrameBufferPool(17),
            DirectBufferFrameFactory(),
            Provider { Dispatchers.Default },
            1.seconds,
        )
        val pipeline = (opener.open(uri, CodecType.Audio, Unit) as Either.Right).value
        pipeline.initializeStreams()
        // As the audio player reads them: the first decoded frame's bytes are taken before it is
        // handed back, since its release gives the codec's buffer back and clears the frame.
        val first = CompletableDeferred<List<Byte>>()
        val run = CoroutineScope(Dispatchers.Default).launch {
            pipeline.decode(Duration.ZERO) {
                val frame = takeReady()
                val output = (frame.data as ByteBufferCursor).buffer
                first.complete(ByteArray(output.size.bytes.toInt()).also { output.data!!.get(output.offset.toInt(), it) }.toList())
                submitFrame(frame)
            }
        }
        val bytes = first.await()
        run.cancelAndJoin()
        pipeline.releaseResources()
        handlers.close()
        return bytes
    }
}
