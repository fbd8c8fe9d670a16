/*
 * Holds a single player slot, Compose state for the playback state and playing flag, and an error
 * channel fed by its listener. prepare, stop and release each suspend in withPlayer until a player
 * is set, then run an ActionSwitch on it.
 */
package app.media6

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.core3.ActionSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

public class PlayerState(
    public val scope: CoroutineScope
) : MediaSource {
    override fun isActive(): Boolean = playing.value
    public val playbackState = mutableStateOf(DecodedFrame.Empty)
    override fun getState(): DecodedFrame = playbackState.value
    /**
     * Unlimited capacity lets the listener's trySend succeed without suspending.
     */
    public val events = Channel<PlaybackException>(capacity = Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each error to only one collector.
     */
    public val eventFlow = events.receiveAsFlow()
    
    public val listener = PlayerListener(this)
    public val playing = mutableStateOf(false)
    public val player = mutableStateOf<ExoPlayer?>(null)

    public suspend fun prepare() {
        withPlayer(ActionSwitch(11))
    }

    public suspend fun stop() {
        withPlayer(ActionSwitch(12))
    }

    public suspend fun release() {
        withPlayer(ActionSwitch(13))
    }

    // Waits until a player is attached, applies the action and refreshes the playing flag.
    public suspend fun withPlayer(block: (ExoPlayer) -> Unit) {
        // snapshotFlow emits the current value first, so this returns at once if a player is
        // already set and otherwise suspends until one is assigned.
        snapshotFlow { player.value }
            .filterNotNull()
            .first()
            .apply(block)
            .let { playing.value = it.isPlaying }
    }
}
