package app.media6

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import D7.n0_2
import java.util.Collections
import s2.A_2
import s2.C_2
import s2.F_2
import s2.u_2
import s2.w_2
import s2.x_2
import s2.y_2
import s2.z_2
import y5.a_2
import z2.B_2

public suspend fun loadPlayer(
    pool: PlayerPool?,
    playerFactory: (Context) -> ExoPlayer,
    context: Context,
    playerState: PlayerState,
    uri: String
) {
    // The factory is used only when no pool is given.
    val player = pool?.acquirePlayer() ?: playerFactory(context)
    
    (player as B_2).apply { 
        V.a(playerState.listener)
        // Builds the media item for the given uri and hands it to the player.
        val mediaUri = a_2.L(uri)
        val clippingBuilder = u_2()
        val liveBuilder = x_2()
        // An unparseable uri leaves the item without local configuration.
        val localConfig = if (mediaUri != null) {
            z_2(mediaUri, null, null, Collections.emptyList(), n0_2.O, -9223372036854775807L)
        } else {
            null
        }
        a1(C_2("", w_2(clippingBuilder), localConfig, y_2(liveBuilder), F_2.y, A_2.a))
    }.also {
        // Publishing the player here wakes any withPlayer callers waiting for it.
        playerState.player.value = it
    }.let {
        // t1() codes 1 to 4 map to states, and any other value becomes Empty.
        playerState.playbackState.value = when (it.t1()) {
            0x04 -> DecodedFrame.Ended
            0x03 -> DecodedFrame.Ready
            0x02 -> DecodedFrame.Buffering
            0x01 -> DecodedFrame.Idle
            else -> DecodedFrame.Empty
        }
    }
    
    player.A1()
    playerState.playing.value = player.R0()
}
