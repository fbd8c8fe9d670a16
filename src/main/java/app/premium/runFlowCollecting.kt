/*
 * Stops the player, then suspends while logging each error its event flow emits.
 */
package app.premium

import app.media6.PlayerState

suspend fun runFlowCollecting(
    playerView: PlayerState
) {
    playerView.stop()
    playerView.eventFlow.collect(ErrorLogCollector)
}
