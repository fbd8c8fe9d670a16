package app.export

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import app.ui4.StateHolder
import paywall.ui.MediaPicker
import paywall.ui.ShowMediaPicker
import reels.DispatchLambda

// Forwards each collected value to the target; the kind selects how it is handled.
public class DispatchingCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 12 forwards each value unchanged into the given channel.
     */
    public constructor(channel: SendChannel<*>) : this(channel, 12)

    override suspend fun emit(value: Any?) {
        // Each kind casts target and value to its own types, so a mismatch throws
        // ClassCastException.
        when (kind) {
            5 -> {
                val appEvent = value as ShowMediaPicker
                val p = DispatchLambda(appEvent, 2)
                val state = MediaPicker(p)
                (target as StateHolder).setState(state)
            }
            6 -> {
                val scope = target as ProducerScope<Any?>
                scope.send(value)
            }
            12 -> {
                val channel = target as SendChannel<Any?>
                channel.send(value)
            }
            14 -> {
                (target as Channel<Unit>).trySend(Unit)
            }
            // The kinds not built yet (DispatchingCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
