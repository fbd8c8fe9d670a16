package app.media6

import kotlinx.coroutines.launch
import s2.O_2
import z2.k_2

public class PlayerListener(
    public val owner: PlayerState
) : O_2 {
    override fun d(error: k_2) {
        // On an unlimited channel, trySend does not drop an error while the channel is open.
        owner.events.trySend(error)
    }
    
    override fun k(playbackState: Int) {
        // Work is launched on the owner's scope, so the callback returns without waiting.
        owner.scope.launch { PlayerStateJob(owner, playbackState) }
    }
    
    override fun F(isPlaying: Boolean) {
        owner.scope.launch { PlaybackStateJob(owner, isPlaying) }
    }
}
