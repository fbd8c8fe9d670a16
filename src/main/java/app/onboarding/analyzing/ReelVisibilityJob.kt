/*
 * Applies visibility to one page's player: on the store's current page it releases the player once
 * the lifecycle is at least RESUMED and prepares it below that, while every other page prepares
 * its player and rewinds it to 0 ms.
 */
package app.onboarding.analyzing

import androidx.lifecycle.Lifecycle
import store.EntryStore
import app.media6.PlayerState
import app.music.ui.ReelTemplateUiState
import kotlin.time.Duration

class ReelVisibilityJob(
    private val pageIndex: Int,
    private val pages: EntryStore<ReelTemplateUiState>,
    private val lifecycleState: Lifecycle.State,
    private val playerState: PlayerState
) {
    suspend fun run() {
        if (pageIndex == pages.index) {
            if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                playerState.release()
                return
            }
            playerState.prepare()
        } else {
            playerState.prepare()
            playerState.withPlayer { it.seekTo(Duration.ZERO.inWholeMilliseconds) }
        }
    }

}
