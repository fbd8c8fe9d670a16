package app.asset.player

import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.asset.SessionManager
import app.range.TimeClosedRange
import app.testing.aReel
import app.testing.appGraph
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import syvolia.ClipRegistryAdapter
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
 * world's asset manager. A source asked for as a player reaches the graph's fixed-duration player factory
 * through that loader; one with no video track fails there, and the failure comes back as the load's. (A
 * clip with a video track goes on to the GL renderer's setup, which has no GL under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class FixedDurationPlayerLoaderTest {
    @After
    fun clearTracks() = ShadowMediaExtractor.reset()

    @Test
    fun aSourceAskedForAsAPlayerIsPreparedByTheGraphsFactory() = runBlocking {
        val song = "file:///sdcard/song.m4a"
        val context = ApplicationProvider.getApplicationContext<AppCore>()
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.parse(song), null),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), byteArrayOf(),
        )
        val owner = Job()
        val player = appGraph().createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false)
        val world = player.ecsApp.world
        assertNotNull(world.getResource(ClipRegistryAdapter.TYPE))

        val manager = world.getResource(SessionManager.logger) as SessionManager
        manager.createRecord(typeOf<FramePlayerHandle>(), song, FixedDurationPlayerAssetConfig(TimeClosedRange(1.seconds, 3.seconds)))
        val failed = "loading ${typeOf<FramePlayerHandle>()} from $song failed"
        val logged = withTimeout(10_000) {
            var line: String? = null
            while (line == null) {
                delay(10)
                line = ShadowLog.getLogs().map { it.msg }.firstOrNull { failed in it }
            }
            line
        }
        assertTrue(logged, logged.contains("Failed to fetch player metadata"))
        owner.cancelAndJoin()
    }
}
