package musicplayer

import androidx.lifecycle.Lifecycle
import app.media6.PlayerState

// While resumed, brings the player in line with the UI's playing flag; otherwise calls prepare().
suspend fun observeLifecycleJob(
    lifecycleState: Lifecycle.State,
    uiState: MusicPlayerUiState,
    player: PlayerState,
) {
    // Below RESUMED the UI's playing flag is ignored and prepare() always runs.
    if(lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
        // When the flag already matches isActive(), the player is left untouched.
        if(uiState.isPlaying != player.isActive()) {
            if(uiState.isPlaying) {
                player.release()
            } else {
                player.prepare()
            }
        }
    } else {
        player.prepare()
    }
}
