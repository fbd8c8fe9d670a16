package app.media6

import v3.G_2

private class PlayerBinder(
    private val playerState: PlayerState?,
    private val kind: Int
) : (G_2) -> Unit {
    override fun invoke(view: G_2) {
        // Both branches bind the state's current player the same way.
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
