package app.asset.player

import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.asset.SessionManager
import app.range.TimeClosedRange
import app.testing.aReel
import app.testing.appGraph
import assetstores.VideoPlayerAssets
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds

/**
 * The reel player's video clips: the graph's reel player adds the fixed-duration player plug-in (PluginHost
 * kind 3), which puts the world's player store in and registers its loader (ReelsPlugin kind 5) with the
 * world's asset manager. A clip asked for as a player reaches the graph's fixed-duration player factory,
 * which measures it; the GL renderer's setup after that has no GL under Robolectric, so no player is ready.
 */
@RunWith(RobolectricTestRunner::class)
class FixedDurationPlayerLoaderTest {
    @After
    fun clearTracks() = ShadowMediaExtractor.reset()

    @Test
    fun aClipAskedForAsAPlayerIsPreparedByTheGraphsFactory() = runBlocking {
        val clip = "file:///sdcard/clip.mp4"
        val format = MediaFormat.createVideoFormat("video/avc", 640, 360).apply { setLong("durationUs", 5_000_000) }
        val context = ApplicationProvider.getApplicationContext<AppCore>()
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, Uri.parse(clip), null), format, byteArrayOf())
        val owner = Job()
        val player = appGraph().createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false)
        val world = player.ecsApp.world
        assertNotNull(world.getResource(VideoPlayerAssets.Key))

        val manager = world.getResource(SessionManager.logger) as SessionManager
        manager.createRecord(typeOf<FramePlayerHandle>(), clip, FixedDurationPlayerAssetConfig(TimeClosedRange(1.seconds, 3.seconds)))
        // The reel's 720x1280 at 30 fps, shrunk to the 640x360 clip's height.
        val logged = withTimeout(10_000) {
            var logs = ShadowLog.getLogsForTag("FixedDurationPlayerFactory")
            while (logs.isEmpty()) {
                delay(10)
                logs = ShadowLog.getLogsForTag("FixedDurationPlayerFactory")
            }
            logs.single().msg
        }
        assertTrue(logged, logged.endsWith("compressed=EncodedVideoInfo(resolution=Resolution(width=203, height=360), bitrate=2, duration=2s, frameRate=30.0))"))
        owner.cancelAndJoin()
    }
}
