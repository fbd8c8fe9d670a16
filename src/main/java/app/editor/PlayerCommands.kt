package app.editor

import androidx.media3.common.Player

/** The trim timeline's player command (TrimScreenContent builds kind 10): a moved handle pauses the player. */
class PlayerCommands(private val player: Player?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> player?.pause()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
