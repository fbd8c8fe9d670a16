/*
 * Writes the player's flag into the Compose state, false at once but true only after waiting the
 * given duration.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.media6.PlayerState
import kotlinx.coroutines.delay
import app.ui.paywall.QueryHelper

private suspend fun DelayedStateCoroutine(
    repository: PlayerState,
    duration: Long,
    state: MutableState<Boolean>,
) {
    val isPlaying = QueryHelper.isPlaying(repository.state)
    if (isPlaying) {
        delay(duration)
    }
    state.value = isPlaying
}
