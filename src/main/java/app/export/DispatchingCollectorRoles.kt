/*
 * Forwards each value a flow collects to a target object, with the kind choosing how. Depending on
 * kind, it runs a handler, applies window insets, refreshes a session, or resets an int state. It
 * can also re-emit indexed values or send channel events. By default it writes a StateValue into a
 * state holder. Every branch casts the target, so its type must match its kind.
 */
package app.export

import android.os.Build
import android.view.View
import app.bridge.TaggedAdapter
import app.bridge.WindowInsetsHelper
import app.datatypes.AssetPath
import app.items.ItemList
import app.session.ActiveSession
import app.session.SessionManager
import app.state.IntState
import app.sync.ChannelEvent
import app.sync.SendChannelHolder
import app.sync.StateFlowProcessor
import app.sync.StateValue
import app.sync.ui.StateHolder
import app.tower.SingleDataTowerHandler
import app.ui4.ToolpackPopupState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paywall.ui.MediaPicker
import paywall.ui.ShowMediaPicker
import reels.DispatchLambda
import com.landetia.android.app.R

// The kinds of the merged DispatchingCollector that are not built (README), with emitIndexed and sendEvent (kinds
// 11 and 13) and the StateHolder default; kinds 0, 2, 3, 5, 6, 8, 10, 12 and 14 and the channel constructor are
// built in DispatchingCollector.kt.
// Forwards each collected value to the target; the kind selects how it is handled.
public class DispatchingCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * A channel given alone is collected under kind 12.
     */
    public constructor(channel: SendChannel<*>) : this(channel, 12)

    /**
     * Emits to the shared flow first, then sends on the channel. Either call may suspend the
     * collector until the value is taken.
     */
    public suspend fun emitIndexed(value: IndexedValue<*>) {
        val holder = target as StateFlowProcessor
        holder.sharedFlow.emit(value)
        holder.channel.send(value)
    }

    /**
     * Only ClosedSendChannelException is caught, so other failures still reach the collector.
     */
    public suspend fun sendEvent(event: ChannelEvent) {
        try {
            val holder = target as SendChannelHolder
            holder.channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // a closed channel drops the event
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                (target as SingleDataTowerHandler).invoke()
            }
            4 -> {
                val adapter = target as TaggedAdapter
                // Insets are applied only on API 34 and above. On older versions the value is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    WindowInsetsHelper.apply(adapter.content(), adapter.view as View)
                }
            }
            7 -> {
                val manager = target as SessionManager
                // Refreshes only while the cached state is not an ActiveSession, so values
                // arriving during an active session do nothing.
                if (manager.cache.currentState !is ActiveSession) {
                    manager.refreshSession(true)
                }
            }
            // Each value, whatever it holds, resets the state to 0.
            9 -> {
                (target as IntState).set(0)
            }
            11 -> {
                emitIndexed(value as IndexedValue<*>)
            }
            13 -> {
                sendEvent(value as ChannelEvent)
            }
            else -> {
                val state = value as StateValue
                (target as StateHolder).state.value = state
            }
        }
    }
}
