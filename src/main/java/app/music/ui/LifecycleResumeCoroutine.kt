/*
 * Stops the player when the captured lifecycle state is at least RESUMED and releases it
 * otherwise, using the state fixed at construction.
 */
package app.music.ui

import androidx.lifecycle.Lifecycle
import app.media6.PlayerState
import kotlinx.coroutines.CoroutineScope

class LifecycleResumeCoroutine(
    private val lifecycleState: Lifecycle.State,
    private val player: PlayerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            player.stop()
        } else {
            player.release()
        }
    }
}
