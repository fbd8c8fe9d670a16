package app.playback

import T.b1
import T.e0_2
import T.i0_2
import androidx.media3.exoplayer.ExoPlayer

/**
 * Callback chosen by kind; the constructors take the same fields in different orders (a third,
 * of kind 1, stands in ActionCallbackRoles.kt), so arguments must be placed where that kind's
 * casts expect them. Built here: kind 0, the trim screen's play/pause (TrimScreenContent), and
 * kind 4, a text submit that passes the receiver's default for blank text; the other
 * kinds stand in ActionCallbackRoles.kt, which is not built (README).
 */
class ActionCallback : Function0<Any?> {
    val kind: Int
    val receiver: Any?
    val argument: Any?
    val state: Any?

    constructor(kind: Int, state: e0_2<*>, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.state = state
    }

    constructor(receiver: Any?, state: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.state = state
        this.argument = argument
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val isPlayingState = state as e0_2<Any?>
                val isPlaying = isPlayingState.value as Boolean
                val exoPlayer = receiver as ExoPlayer
                // The flag is inverted after whichever branch runs, so it must match the player's
                // state on entry.
                if (isPlaying) {
                    exoPlayer.pause()
                } else if ((argument as i0_2).intValue == 4) {
                    // Playback state 4 restarts from the beginning.
                    exoPlayer.seekTo(0L)
                    exoPlayer.play()
                } else {
                    exoPlayer.play()
                }
                isPlayingState.value = !(isPlayingState.value as Boolean)
                Unit
            }
            4 -> {
                val textState = state as b1<*>
                // When the trimmed text is empty, receiver is passed instead; otherwise
                // the unmapped text is passed.
                val text = if (((textState.value as Function0<*>).invoke() as String).trim().toString().length == 0)
                    receiver as String else (textState.value as Function0<*>).invoke() as String
                (argument as Function1<Any?, Any?>).invoke(text)
                Unit
            }
            // The kinds not built yet (ActionCallbackRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
