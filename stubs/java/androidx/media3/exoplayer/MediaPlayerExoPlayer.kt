// Stand-in for media3's ExoPlayer implementation (androidx.media3 is not served): the app's player
// over Android's own MediaPlayer, which decodes and plays; it reports the media3 states and events.
package androidx.media3.exoplayer

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import java.util.concurrent.CopyOnWriteArrayList

internal class MediaPlayerExoPlayer(private val context: Context) : ExoPlayer {
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private val mediaPlayer = MediaPlayer()
    private var item: MediaItem? = null
    private var prepared = false
    /** A seek asked for before the media is prepared, made once it is. */
    private var pendingSeek = 0L
    private var state = Player.STATE_IDLE
    private var whenReady = false
    private var playing = false
    private var level = 1f
    private var repeat = Player.REPEAT_MODE_OFF
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val clipEndCheck = Runnable { checkClipEnd() }

    private val clipStart: Long get() = item?.clippingConfiguration?.startPositionMs ?: 0L
    private val clipEnd: Long
        get() = item?.clippingConfiguration?.endPositionMs
            ?.takeIf { it != MediaItem.ClippingConfiguration.TIME_END_OF_SOURCE }
            ?: mediaPlayer.duration.toLong()

    init {
        mediaPlayer.setOnPreparedListener {
            prepared = true
            if (clipStart + pendingSeek > 0L) mediaPlayer.seekTo((clipStart + pendingSeek).toInt())
            pendingSeek = 0L
            changeState(Player.STATE_READY)
            syncPlaying()
        }
        mediaPlayer.setOnCompletionListener {
            changeState(Player.STATE_ENDED)
            syncPlaying()
        }
        mediaPlayer.setOnErrorListener { _, what, extra ->
            val code = when (extra) {
                MediaPlayer.MEDIA_ERROR_IO -> PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                MediaPlayer.MEDIA_ERROR_UNSUPPORTED, MediaPlayer.MEDIA_ERROR_MALFORMED ->
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
                else -> PlaybackException.ERROR_CODE_UNSPECIFIED
            }
            val error = PlaybackException("MediaPlayer error $what/$extra", null, code)
            prepared = false
            changeState(Player.STATE_IDLE)
            syncPlaying()
            listeners.forEach { it.onPlayerError(error) }
            notifyEvents(Player.EVENT_PLAYER_ERROR)
            true
        }
    }

    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    /** A player that was prepared loads the new item at once, as media3's does. */
    override fun setMediaItem(mediaItem: MediaItem) {
        val wasPrepared = state != Player.STATE_IDLE
        mediaPlayer.reset()
        prepared = false
        pendingSeek = 0L
        item = mediaItem
        changeState(Player.STATE_IDLE)
        syncPlaying()
        if (wasPrepared) prepare()
    }

    override fun prepare() {
        val uri = item?.localConfiguration?.uri ?: return
        if (state != Player.STATE_IDLE) return
        mediaPlayer.setDataSource(context, uri)
        mediaPlayer.isLooping = repeat != Player.REPEAT_MODE_OFF
        mediaPlayer.setVolume(level, level)
        changeState(Player.STATE_BUFFERING)
        mediaPlayer.prepareAsync()
    }

    override fun play() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    override fun seekTo(positionMs: Long) {
        if (!prepared) {
            pendingSeek = positionMs
            return
        }
        mediaPlayer.seekTo((clipStart + positionMs).toInt())
        if (state == Player.STATE_ENDED) changeState(Player.STATE_READY)
        syncPlaying()
    }

    override fun release() {
        handler.removeCallbacks(clipEndCheck)
        listeners.clear()
        prepared = false
        mediaPlayer.release()
    }

    override fun isPlaying(): Boolean = playing

    override fun getPlaybackState(): Int = state

    override fun getCurrentPosition(): Long =
        if (prepared) (mediaPlayer.currentPosition - clipStart).coerceAtLeast(0L) else 0L

    override fun getDuration(): Long = if (prepared) clipEnd - clipStart else TIME_UNSET

    override fun getPlayWhenReady(): Boolean = whenReady

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        whenReady = playWhenReady
        syncPlaying()
    }

    override fun getVolume(): Float = level

    override fun setVolume(volume: Float) {
        level = volume
        mediaPlayer.setVolume(volume, volume)
    }

    override fun getRepeatMode(): Int = repeat

    override fun setRepeatMode(repeatMode: Int) {
        repeat = repeatMode
        mediaPlayer.isLooping = repeatMode != Player.REPEAT_MODE_OFF
    }

    /** Starts or pauses the MediaPlayer to match playWhenReady once it is ready, and reports a change. */
    private fun syncPlaying() {
        val shouldPlay = prepared && whenReady && state == Player.STATE_READY
        if (shouldPlay && !mediaPlayer.isPlaying) mediaPlayer.start()
        if (!shouldPlay && prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
        handler.removeCallbacks(clipEndCheck)
        if (shouldPlay) handler.postDelayed(clipEndCheck, (clipEnd - mediaPlayer.currentPosition).coerceAtLeast(0L))
        if (shouldPlay != playing) {
            playing = shouldPlay
            listeners.forEach { it.onIsPlayingChanged(shouldPlay) }
            notifyEvents(Player.EVENT_IS_PLAYING_CHANGED)
        }
    }

    /** Ends playback at the clip's end, where the media goes on past it. */
    private fun checkClipEnd() {
        if (!prepared || !mediaPlayer.isPlaying) return
        if (mediaPlayer.currentPosition < clipEnd) {
            handler.postDelayed(clipEndCheck, clipEnd - mediaPlayer.currentPosition)
            return
        }
        if (repeat != Player.REPEAT_MODE_OFF) {
            mediaPlayer.seekTo(clipStart.toInt())
            handler.postDelayed(clipEndCheck, clipEnd - clipStart)
            return
        }
        changeState(Player.STATE_ENDED)
        syncPlaying()
    }

    private fun changeState(newState: Int) {
        if (newState == state) return
        state = newState
        listeners.forEach { it.onPlaybackStateChanged(newState) }
        notifyEvents(Player.EVENT_PLAYBACK_STATE_CHANGED)
    }

    private fun notifyEvents(event: Int) {
        val events = Player.Events(setOf(event))
        listeners.forEach { it.onEvents(this, events) }
    }

    private companion object {
        /** media3's C.TIME_UNSET. */
        const val TIME_UNSET = -9223372036854775807L
    }
}
