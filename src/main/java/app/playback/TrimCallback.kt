package app.playback

import T.e0_2
import T.i0_2
import T.j0_2
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * One callback type whose behaviour is chosen by kind; every constructor fills the same shared
 * fields, and invoke casts them back according to kind. Built here: kind 0, the trim screen's
 * player listener (TrimScreenContent); kinds 1 to 3 stand in TrimCallbackRoles.kt, which is not
 * built (README).
 */
class TrimCallback : Function1<Any?, Any?> {
    val kind: Int
    val context: Any?
    val host: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val items: Any?
    val payload: Any?

    constructor(lifecycleOwnerState: e0_2<*>, player: ExoPlayer, frameState: j0_2, playingState: j0_2, seekState: e0_2<*>, bufferedState: i0_2, positionState: j0_2) {
        // Fields are reused for player state: host holds seekState and items holds positionState,
        // so the field names do not match their contents here.
        kind = 0
        context = lifecycleOwnerState
        target = player
        source = frameState
        extra = playingState
        host = seekState
        payload = bufferedState
        items = positionState
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val exoPlayer = target as ExoPlayer
                val observer = LifecycleCallback(exoPlayer, 0)
                // The lifecycle is taken from the state's current owner each time invoke runs.
                val lifecycle = ((context as e0_2<*>).value as LifecycleOwner).lifecycle
                val listener = PlayerEventListener(
                    source as j0_2,
                    extra as j0_2,
                    host as e0_2<Any?>,
                    payload as i0_2,
                    items as j0_2
                )
                exoPlayer.addListener(listener)
                // The listener goes on the player and the observer on the lifecycle; the returned
                // PlayerDisposable receives the player, listener, lifecycle and observer.
                lifecycle.addObserver(observer)
                PlayerDisposable(exoPlayer, listener, lifecycle, observer)
            }
            // The kinds not built yet (TrimCallbackRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
