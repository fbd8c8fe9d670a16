package app.playback

import T.e0_2
import T.i0_2
import T.j0_2
import androidx.media3.common.Player

class PlayerEventListener(val frameState: j0_2, val playingState: j0_2, val seekState: e0_2<Any?>, val bufferedState: i0_2, val positionState: j0_2) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        playingState.longValue = player.duration.coerceAtLeast(0L)
        seekState.value = player.isPlaying
        bufferedState.intValue = player.playbackState
        // frameState's value is added back here, matching the offset SeekCallback subtracts when
        // seeking to the start.
        positionState.longValue = player.currentPosition + frameState.longValue
    }
}
