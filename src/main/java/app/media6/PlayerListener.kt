/*
 * Forwards player callbacks to the owning PlayerState. Errors go straight onto its event channel,
 * while playback-state and is-playing changes each launch a coroutine on the owner's scope.
 */
package app.media6

import kotlinx.coroutines.launch
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope

public class PlayerListener(
    public val owner: PlayerState
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // The owner's channel is unlimited, so trySend does not drop errors while the channel is
        // open.
        owner.events.trySend(error)
    }
    
    override fun onPlaybackStateChanged(playbackState: Int) {
        owner.scope.launch(block = suspendBlock(PlayerStateJob(owner, playbackState, null)))
    }
    
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        owner.scope.launch(block = suspendBlock(PlaybackStateJob(owner, isPlaying, null)))
    }
}

/** A suspend lambda in its compiled form (a SuspendLambda of arity 2), as the block launch takes. */
@Suppress("UNCHECKED_CAST")
private fun suspendBlock(job: Any): suspend CoroutineScope.() -> Unit = job as suspend CoroutineScope.() -> Unit
