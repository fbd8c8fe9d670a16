/*
 * Handles lifecycle events as one of two pairs chosen by mode. With mode 0, resume stores the
 * callback's result and pause disposes of it and clears it. With any other mode, start stores the
 * result and stop sends a playback update with false and clears it. The shared holder keeps the
 * value between the opening and closing event, and a null holder is skipped on close.
 */
package app.lifecycle.compose

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.q_2
import androidx.lifecycle.w_2
import app.debug.ViewDisposer
import kotlin.jvm.internal.Ref
import reels.ReelCallbacks
import reels.UpdatePlaybackState

class LifecycleEventHandler(
    private val owner: LifecycleOwner,
    private val holder: Ref.ObjectRef<Any?>,
    private val callback: (Any) -> Any?,
    private val mode: Int,
) : w_2 {

    // Event ordinals: 1 start, 2 resume, 3 pause, 4 stop.
    override fun i(source: LifecycleOwner, event: q_2) {
        when (mode) {
            0 -> when (event.ordinal) {
                2 -> {
                    // If owner is not a ResumePauseScope, this cast throws ClassCastException.
                    holder.element = callback(owner as ResumePauseScope)
                }
                3 -> {
                    (holder.element as ViewDisposer?)?.disposeSync()
                    holder.element = null
                }
                else -> {}
            }
            else -> when (event.ordinal) {
                1 -> {
                    holder.element = callback(owner as StartStopScope)
                }
                4 -> {
                    (holder.element as ReelCallbacks?)?.let { it.callback(UpdatePlaybackState(false)) }
                    holder.element = null
                }
                else -> {}
            }
        }
    }
}
