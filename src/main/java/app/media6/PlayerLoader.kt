package app.media6

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem

public suspend fun loadPlayer(
    pool: PlayerPool?,
    playerFactory: (Context) -> ExoPlayer,
    context: Context,
    playerState: PlayerState,
    uri: String
) {
    // The factory is used only when no pool is given.
    val player = pool?.acquirePlayer() ?: playerFactory(context)
    
    player.apply {
        addListener(playerState.listener)
        // Builds the media item for the given uri and hands it to the player.
        setMediaItem(MediaItem.fromUri(uri))
    }.also {
        // Publishing the player here wakes any withPlayer callers waiting for it.
        playerState.player.value = it
    }.let {
        // Playback state codes 1 to 4 map to states, and any other value becomes Empty.
        playerState.playbackState.value = when (it.playbackState) {
            0x04 -> DecodedFrame.Ended
            0x03 -> DecodedFrame.Ready
            0x02 -> DecodedFrame.Buffering
            0x01 -> DecodedFrame.Idle
            else -> DecodedFrame.Empty
        }
    }
    
    player.prepare()
    playerState.playing.value = player.isPlaying
}
