package app.playback

import T.b1
import T.e0_2
import T.j0_2
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.mvi.EventSink

class SeekCallback(val seekState: VideoTrimState, val positionState: e0_2<*>, val frameState: j0_2, val player: ExoPlayer, val uriState: b1<*>) : Function2<Any?, Any?, Any> {

    /**
     * Receives the new trim start and end; when the start changed, the player seeks before the
     * start and does not start playing.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        val from = (p0 as Long)
        val to = (p1 as Long)

        val currentPosition = (positionState.value as VideoTrimState).trimRange.start
        val needsJumpToSeekPos = from != currentPosition
        val jumpPos = seekState.videoUri
        // Without a video URI nothing happens, not even the range event.
        if (jumpPos != null) {
            (uriState.value as EventSink).invoke(TrimRangeChanged(from, to))
            frameState.longValue = from
            // The item is the video clipped to the chosen range; the clip's start must be
            // non-negative.
            require(from >= 0L)
            val clipping = MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(from)
                .setEndPositionMs(to)
                .build()
            val media = MediaItem.Builder()
                .setUri(Uri.parse(jumpPos))
                .setClippingConfiguration(clipping)
                .build()
            player.setMediaItem(media)
            // The start seek is moved back by frameState's value; if only the end changed, it
            // seeks to the end and playback starts.
            player.seekTo(if (needsJumpToSeekPos) from - frameState.longValue else to - from)
            if (!needsJumpToSeekPos) {
                player.play()
            }
        }
        return Unit
    }
}
