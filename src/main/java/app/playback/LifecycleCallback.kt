/*
 * Reacts to lifecycle events in one of three ways picked by kind: kind 0 resumes or pauses an
 * ExoPlayer, kind 1 stores each event's target state, and any other kind publishes that state on
 * an ActivityBinder and then runs the binder's queued dispatches.
 */
package app.playback

import T.e0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.lifecycle2.ActivityBinder
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class LifecycleCallback(
    val target: Any?,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val exoPlayer = target as ExoPlayer
                // Ordinals follow Lifecycle.Event's declaration order, so 2 is ON_RESUME and 3 is
                // ON_PAUSE; other events leave the player alone.
                when (event.ordinal) {
                    2 -> exoPlayer.play()
                    3 -> exoPlayer.pause()
                }
            }
            1 -> (target as e0_2<Any?>).value = event.targetState
            else -> {
                val binder = target as ActivityBinder
                binder.lifecycleState.tryEmit(event.targetState)
                // Tasks queued below STARTED wait until an event's target state reaches STARTED or
                // RESUMED.
                if (event.targetState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Dispatches and removes every queued task.
                    val queue = binder.pendingQueue
                    var pending = queue.poll()
                    while (pending != null) {
                        val task = pending as Triple<*, *, *>
                        val dispatcher = task.first as CoroutineDispatcher
                        dispatcher.dispatch(task.second as CoroutineContext, task.third as Runnable)
                        pending = queue.poll()
                    }
                }
            }
        }
    }
}
