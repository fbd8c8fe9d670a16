package app.playback

import T.b1
import T.e0_2
import T.j0_2
import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import app.mvi.EventSink
import java.util.Collections

class SeekCallback(val seekState: TrimUiState, val positionState: e0_2<*>, val frameState: j0_2, val player: ExoPlayer, val uriState: b1<*>) : Function2<Any?, Any?, Any> {

    /**
     * Receives the new trim start and end; when the start changed, the player seeks before the
     * start and does not start playing.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        val from = (p0 as Long)
        val to = (p1 as Long)

        val currentPosition = (positionState.value as TrimUiState).trimSelection.start
        val needsJumpToSeekPos = from != currentPosition
        val jumpPos = seekState.videoUri
        // Without a video URI nothing happens, not even the range event.
        if (jumpPos != null) {
            (uriState.value as EventSink).invoke(TrimRangeChanged(from, to))
            frameState.f(from)
            gb.w0_2()
            val emptyList = Collections.emptyList<Any?>()
            val subtitleConfigurations = D7.n0_2.O
            val liveConfiguration = s2.x_2()
            val requestMetadata = s2.A_2.a
            val uri = Uri.parse(jumpPos)
            val clipping = s2.u_2()
            val startUs = v2.v_2.G(from)
            // The start must be non-negative; the end may also be Long.MIN_VALUE.
            v2.a_2.c(startUs >= 0L)
            clipping.a = startUs
            val endUs = v2.v_2.G(to)
            v2.a_2.c(endUs == Long.MIN_VALUE || endUs >= 0L)
            clipping.b = endUs
            val clippingProperties = s2.v_2(clipping).a()
            val localConfiguration = if (uri != null) s2.z_2(uri, null, null, emptyList, subtitleConfigurations, -9223372036854775807L) else null
            val media = s2.C_2("", s2.w_2(clippingProperties), localConfiguration, s2.y_2(liveConfiguration), s2.F_2.y, requestMetadata)
            val basePlayer = player as F0.J0_2
            basePlayer.a1(media)
            // The start seek is moved back by frameState.d(); if only the end changed, it seeks to
            // the end and G1(true) is called.
            basePlayer.V0(5, if (needsJumpToSeekPos) from - frameState.d() else to)
            if (!needsJumpToSeekPos) {
                (player as z2.B_2).G1(true)
            }
        }
        return Unit
    }
}
