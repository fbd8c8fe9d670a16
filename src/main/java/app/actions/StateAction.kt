package app.actions

import androidx.compose.runtime.State
import app.reel.BackClicked
import app.reel.CompletedReelState
import app.reel.CompletionState
import app.reel.DoneState
import app.reel.FailedReelState
import app.reel.NotLoadedReelState
import app.reel.ProcessingReelState
import app.reel.ReelHolder
import app.reel.sink.Sink
import app.export.BackPressed

/**
 * The reel export screen's reads and clicks over its remembered state (q_2.q, ToolbarContent): kind 9 the
 * reel shown (none until it is loaded), 10 the footer's [CompletionState], 11 and 12 back (the system's and the
 * top bar's), 13 done; 9 and 10 read a [ReelHolder], the others its screen's [Sink]. Kind 0 is the story export
 * screen's system back (ShareScreens.ExportScreen: its state's sink, app.export.BackPressed).
 */
class StateAction(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> when (val holder = state.value as ReelHolder) {
            is NotLoadedReelState -> null
            is ProcessingReelState -> holder.reel
            is FailedReelState -> holder.reel
            is CompletedReelState -> holder.reel
        }
        10 -> when (state.value as ReelHolder) {
            is NotLoadedReelState, is ProcessingReelState -> CompletionState.Processing
            is FailedReelState -> CompletionState.Failed
            is CompletedReelState -> CompletionState.Complete
        }
        0 -> (state.value as Sink).invoke(BackPressed)
        11, 12 -> (state.value as Sink).invoke(BackClicked)
        else -> (state.value as Sink).invoke(DoneState.instance)
    }
}
