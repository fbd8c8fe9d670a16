/*
 * Releases the player when the lifecycle is RESUMED, the highest state, and prepares it in any
 * lower state.
 */
package app.premium

import androidx.lifecycle.Lifecycle
import app.media6.PlayerState

suspend fun runResumedLifecycle(
    lifecycleState: Lifecycle.State,
    playerView: PlayerState
) {
    if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
        playerView.release()
    } else {
        playerView.prepare()
    }
}
