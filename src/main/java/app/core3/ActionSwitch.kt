package app.core3

import android.content.Context
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * A one-argument function chosen by kind, numbered as [BannerFactory]'s profiles, under the
 * argument and result types its callers give it. It holds the kinds its callers take from it: the
 * navigation graph's exit transition (0, a fade out on a spring of stiffness 400) and the video
 * players' (10 builds a player that repeats its item, 11 pauses, 12 mutes, 13 plays); the other
 * kinds stay in [BannerFactory] until their callers come in.
 */
class ActionSwitch<in A, out R>(val kind: Int) : (A) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: A): R = when (kind) {
        0 -> fadeOut(spring(stiffness = 400f))
        10 -> ExoPlayer.Builder(input as Context).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
        11 -> (input as ExoPlayer).pause()
        12 -> (input as ExoPlayer).run { if (volume != 0f) volume = 0f }
        13 -> (input as ExoPlayer).play()
        else -> throw IllegalArgumentException("ActionSwitch kind $kind is not in the build")
    } as R
}
