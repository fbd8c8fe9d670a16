package app.playback

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player

/**
 * What [TrimCallback] kind 0 returns to the trim screen's DisposableEffect: on leaving, the
 * player's listener and the lifecycle's observer that it registered come off again.
 */
class PlayerDisposable(
    private val player: Player,
    private val listener: Player.Listener,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        lifecycle.removeObserver(observer)
    }
}
