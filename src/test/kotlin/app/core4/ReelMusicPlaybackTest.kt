package app.core4

import android.media.AudioFormat
import android.media.AudioTrack
import androidx.core.os.bundleOf
import arrow.core.Option
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.asset.SessionManager
import app.asset.load
import app.asset.player.AudioPlayerAssetConfig
import app.asset.player.AudioPlayerHandle
import app.audio.staticframes.StaticFramesAudioPlayer
import app.audio2.AudioProperties
import app.commands.ReelsMakerController
import app.coroutines.EffectContext
import app.coroutines6.ResourceRequest
import app.coroutines6.ReelMediaLoader
import app.flow.ReelStateHolder
import app.playback2.PlaybackState
import app.range.TimeClosedRange
import app.support.AppHelpers
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.timeline2.Time
import com.landetia.android.app.AppCore
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import reels.LoadedState
import reels.ReelEditorViewModel
import syvolia.SyvoLiaAdapter
import systems.draberex.ClickListener
import kotlin.time.Duration.Companion.seconds

/**
 * The reel's music entity in a started reels maker's world: ReelMediaLoader.prefetchMedia loads the music through the
 * world's asset manager into the audio store (the audio plug-in's) and posts its AudioComponent with the playback task
 * (DispatchHandler kind 26); each pass the task starts the player's track at the reel's time
 * while the playback state says playing, and pauses it once when it stops.
 */
@RunWith(RobolectricTestRunner::class)
class ReelMusicPlaybackTest {
    @Test
    fun theReelsMusicTrackPlaysFromTheReelsTimeWhilePlayingAndPausesWhenStopped() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val media = URLEncoder.encode("[{\"path\":\"content://media/external/images/media/1\"}]", "utf-8")
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("template_id" to "5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02", "media" to media))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val app = ((maker.stateFlow().value as LoadedState).app as ReelsMakerController).ecsApp
            val world = app.world
            // The music asked for first here, to hold its player; prefetchMedia's same request gets the same handle.
            val manager = world.getResource(SessionManager.logger) as SessionManager
            val music = manager.load(AudioPlayerHandle::class, "file:///sdcard/song.m4a", AudioPlayerAssetConfig(TimeClosedRange(0.seconds, 10.seconds)))
            var posted = false
            app.addSystem(object : ClickListener {
                override fun update(context: EffectContext) {
                    if (posted) return
                    posted = true
                    ReelMediaLoader.prefetchMedia(context, "file:///sdcard/song.m4a", 10.seconds)
                }
            })
            // Each pass asks the reel's pending entries whether their assets are ready (ResourceRequest).
            var musicReady = false
            app.addSystem(object : ClickListener {
                override fun update(context: EffectContext) {
                    musicReady = (context.get(ReelStateHolder.KEY) as ReelStateHolder).pending.any { (it as ResourceRequest).invoke(context) == true }
                }
            })
            app.insertResource(PlaybackState(false))
            // The loader hands out the player at once and stores it once prepared. Robolectric's extractor can't
            // decode a clip to its end, so the player is given its track and format as its preparation gives them.
            awaitMainLooper(500) { music.metadata.isCompleted }
            val player = ((music.metadata.getCompleted() as Option<*>).getOrNull() as AudioPlayerHandle).player as StaticFramesAudioPlayer
            val track = AudioTrack.Builder().setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).build())
                .setTransferMode(AudioTrack.MODE_STATIC).setBufferSizeInBytes(4096).build()
            track.write(ByteArray(4096), 0, 4096)
            player.track.set(track)
            player.format.set(AudioProperties(0L, 44100, 2))
            player.prepared.complete(Unit)
            val store = world.getResource(SyvoLiaAdapter.TYPE) as SyvoLiaAdapter
            awaitMainLooper(500, Duration.ofMillis(10)) { app.extract(); store.findItem(AppHelpers.unwrapHandleKey(music.handle)) != null }
            // The reel's pending entry for the music (kind 0) answers ready once the audio store holds the prepared player.
            app.extract()
            assertEquals(true, musicReady)
            val time = world.getResource(Time.logger) as Time

            time.update(2.seconds)
            app.insertResource(PlaybackState(true))
            app.extract()
            assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
            assertEquals(true, player.active.isSet())

            app.insertResource(PlaybackState(false))
            app.extract()
            assertEquals(AudioTrack.PLAYSTATE_PAUSED, track.playState)
            assertEquals(false, player.active.isSet())
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }
}
