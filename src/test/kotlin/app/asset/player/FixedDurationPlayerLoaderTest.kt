package app.asset.player

import org.junit.Before
import app.testing.plantDebugLog
import android.media.MediaFormat
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.asset.SessionManager
import app.audio.staticframes.FrameSourceFactory
import app.audio.staticframes.StaticFramesAudioPlayer
import app.egl.PluginHost
import app.range.TimeClosedRange
import app.testing.addPlusOneDecoder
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
import syvolia.SyvoLiaAdapter
import org.junit.After
import arrow.core.Option
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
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
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    @After
    fun clearTracks() {
        ShadowMediaExtractor.reset()
        ShadowMediaCodec.clearCodecs()
        ShadowMediaCodecList.reset()
    }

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

    /**
     * The reel player's music: the audio player plug-in (PluginHost kind 2, the reels maker's AudioPlayerPlugin)
     * puts the world's audio player store in and registers its loader (ReelsPlugin kind 6). A clip asked for as
     * an audio player gets a player from the graph's factory at once; the player opens the clip's audio
     * stream through the extractor and the device's codec and copies the decoded range into its track's
     * buffer. Robolectric's extractor gives every sample the time zero, so the clip ends before the range
     * does: the decoder stalls, each of the three tries times out, and the player is never prepared.
     */
    @Test
    fun aClipAskedForAsAnAudioPlayerIsDecodedByTheGraphsPlayer() = runBlocking {
        val song = "file:///sdcard/song.m4a"
        val context = ApplicationProvider.getApplicationContext<AppCore>()
        addPlusOneDecoder("audio/mp4a-latm")
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.parse(song), null),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), byteArrayOf(1, 2, 3, 4),
        )
        val owner = Job()
        val graph = appGraph()
        val reelPlayer = graph.createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false)
        PluginHost(graph.frameSourceFactory.get() as FrameSourceFactory).onResult(reelPlayer.ecsApp)
        val world = reelPlayer.ecsApp.world
        assertNotNull(world.getResource(SyvoLiaAdapter.TYPE))

        val manager = world.getResource(SessionManager.logger) as SessionManager
        val load = manager.createRecord(typeOf<AudioPlayerHandle>(), song, AudioPlayerAssetConfig(TimeClosedRange(0.seconds, 1.seconds)))
        // The handle is handed out before the player is prepared.
        val handle = (withTimeout(10_000) { load.metadata.await() } as Option<*>).getOrNull() as AudioPlayerHandle
        assertFalse(handle.released)
        val logged = withTimeout(20_000) {
            var lines = emptyList<String>()
            while (lines.none { "initialization failed" in it }) {
                delay(10)
                lines = ShadowLog.getLogs().filter { it.tag == "StaticFramesAudioPlayer" }.map { it.msg }
            }
            lines
        }
        assertEquals(3, logged.count { it == "Opening audio source." })
        assertTrue(logged.toString(), logged.any { it.startsWith("Audio props: AudioProperties(sampleRate=44100, channels=2, sampleSize=2, duration=1s") })
        assertEquals("Static player initialization failed: Timeout", logged.last())
        assertFalse((handle.player as StaticFramesAudioPlayer).prepared.isCompleted)
        owner.cancelAndJoin()
    }
}
