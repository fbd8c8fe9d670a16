package app.cache.eviction

import org.junit.Before
import app.testing.plantDebugLog
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.analytics3.TrackingHolder
import app.audio.staticframes.FixedDurationPlayerFactory
import app.datatypes.Resolution
import app.frame2.EmptyFrameFactory
import app.framesource.MediaOpener
import app.gl.Texture
import app.render3.BackgroundTintHelper
import app.testing.appGraph
import buffers.FrameBufferPool
import com.landetia.android.app.AppCore
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import video.compression.CompressionComparison
import video.compression.EncodedVideoInfo
import video.texture.ExternalTexture

/**
 * The reel player's frame processor over the graph's demuxer and decoder factories (binding 38), as
 * preparePlayer builds it: a clip without a video stream is opened three times, a second apart, and the
 * processor ends in Error.
 */
@RunWith(RobolectricTestRunner::class)
class FixedRangeVideoFrameProcessorTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    private val context = ApplicationProvider.getApplicationContext<AppCore>()

    @After
    fun clearExtractor() {
        ShadowMediaExtractor.reset()
    }

    @Test
    fun aClipWithoutVideoIsRetriedThenReportedAsAnError() = runBlocking {
        val uri = "file:///sdcard/song.m4a"
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.parse(uri), null),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2),
            byteArrayOf(1, 2, 3, 4),
        )
        val factory = appGraph().fixedDurationPlayerFactory.get() as FixedDurationPlayerFactory
        val opener = MediaOpener(
            factory.demuxerFactory,
            factory.decoderFactory,
            FrameBufferPool(17),
            EmptyFrameFactory(),
            factory.singleThreadDispatcherFactory,
            2.seconds,
        )
        val info = EncodedVideoInfo(Resolution(360, 640), 0, 2.seconds, 30f)
        val processor = FixedRangeVideoFrameProcessor(
            uri,
            TextureConfig(Resolution(360, 640)),
            FixedRange(Duration.ZERO..2.seconds, 30f),
            TrackingHolder(2),
            opener,
            BackgroundTintHelper(Dispatchers.Default, CompressionComparison(info, info)),
            ExternalTexture(SurfaceTexture(0), Texture(0, 1)),
            Dispatchers.Default,
        )
        withTimeout(15.seconds) { processor.state.first { it == PlaybackState.Error } }
        // Opened three times: the first try and two retries, each logged.
        val retries = ShadowLog.getLogsForTag(processor.instanceName).count { it.msg.startsWith("Retrying: ") }
        assertEquals(2, retries)
    }
}
