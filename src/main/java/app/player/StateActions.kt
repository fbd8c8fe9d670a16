package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import app.playback.SeekRequested
import app.reel.sink.Sink

/**
 * The trim timeline's strip callback (TrimScreenContent builds kind 12): when the frame strip is
 * laid out at a new width, the width is kept and the store is asked for frames at the strip's size.
 */
class StateActions(private val kind: Int, private val widthState: MutableIntState, private val sinkState: State<Any?>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        when (kind) {
            12 -> if (widthState.intValue != size.width) {
                widthState.intValue = size.width
                (sinkState.value as Sink).invoke(SeekRequested(size))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
