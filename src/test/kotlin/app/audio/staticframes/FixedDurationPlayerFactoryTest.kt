package app.audio.staticframes

import org.junit.Before
import app.testing.plantDebugLog
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.datatypes.Resolution
import app.gl.Texture
import app.range.TimeClosedRange
import app.testing.appGraph
import com.landetia.android.app.AppCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import video.texture.ExternalTexture
import kotlin.time.Duration.Companion.seconds

/**
 * The reel player's clip, prepared by the graph's fixed-duration player factory (binding 38): the clip's
 * video track is measured (rotation applied, 24 fps when undeclared) and the output size is the reel's size
 * shrunk to the clip's, logged before the GL renderer is set up. Robolectric has no GL (GLES20's class init
 * is native), so the setup stops there: the test reads the logged sizes, not a player.
 */
@RunWith(RobolectricTestRunner::class)
class FixedDurationPlayerFactoryTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    private val context = ApplicationProvider.getApplicationContext<AppCore>()

    @After
    fun clearTracks() = ShadowMediaExtractor.reset()

    @Test
    fun aClipIsMeasuredAndShrunkBeforeItsRendererIsSetUp() = runBlocking {
        val factory = appGraph().fixedDurationPlayerFactory.get() as FixedDurationPlayerFactory
        // A portrait clip stored landscape: 640x360 tagged 90 degrees is 360x640; the reel's 720x1280 halves to it.
        val clip = "file:///sdcard/clip.mp4"
        val format = MediaFormat.createVideoFormat("video/avc", 640, 360).apply {
            setInteger("rotation-degrees", 90)
            setLong("durationUs", 5_000_000)
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, Uri.parse(clip), null), format, byteArrayOf())
        val texture = ExternalTexture(SurfaceTexture(1), Texture(1, 1))
        val range = TimeClosedRange(1.seconds, 3.seconds)

        runCatching { factory.preparePlayer(clip, texture, Dispatchers.Default, Resolution(720, 1280), range, 30f) }
        val logged = ShadowLog.getLogsForTag("FixedDurationPlayerFactory").single().msg
        assertTrue(logged, logged.startsWith("CompressionComparison(original=EncodedVideoInfo(resolution=Resolution(width=360, height=640)"))
        assertTrue(logged, logged.contains("duration=2s, frameRate=24.0), compressed=EncodedVideoInfo(resolution=Resolution(width=360, height=640)"))
        assertTrue(logged, logged.endsWith("duration=2s, frameRate=30.0))"))

        // A source with no video track has no metadata to play.
        val audio = "file:///sdcard/song.m4a"
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.parse(audio), null),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), byteArrayOf(),
        )
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking { factory.preparePlayer(audio, texture, Dispatchers.Default, Resolution(720, 1280), range, 30f) }
        }
        assertEquals("Failed to fetch player metadata", error.message)
    }
}
