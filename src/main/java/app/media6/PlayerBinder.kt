/*
 * Attaches the PlayerState's current player to a PlayerView on each invoke; with no state or no
 * player yet, the view gets null.
 */
package app.media6

import androidx.media3.ui.PlayerView

internal class PlayerBinder(
    private val playerState: PlayerState?,
    private val kind: Int
) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        when(kind) {
            0 -> {
                view.setPlayer(playerState?.player?.value)
            }

            else -> {
                view.setPlayer(playerState?.player?.value)
            }
        }


    }
}
