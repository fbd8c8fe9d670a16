package reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableState
import app.text.ShiftVector
import app.color.HsvColor
import dispatch.ActionDispatcher
import app.editor5.BoundsShiftChanged
import app.editor5.ItemBoundedBoxChanged
import app.datatypes.BoundedBox
import logging.Logger
import kotlin.math.roundToInt

// ControlsCallback's kinds 0 and 1 (the reels maker's play state and canvas bounds shift), which wait on
// dispatch.ActionDispatcher, EditorState and CanvasBoundsShifted (held nowhere), moved here verbatim from
// ControlsCallback.kt; they go back as those come in. This file stays on the left-out list.

/**
 * Two-argument callback whose behaviour is selected by [kind]; every kind reads or writes [state].
 */
@Suppress("UNCHECKED_CAST")
class ControlsCallback(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The scope is ignored, and this constructor always selects kind 0.
     */
    constructor(scope: AnimatedVisibilityScope, state: MutableState<*>) : this(state, 0)

    override fun invoke(first: Any?, second: Any?) {
        // This cast is unchecked. Each branch's own cast fails at runtime if the stored value has
        // another type.
        val target = state as MutableState<Any?>
        when (kind) {
            0 -> {
                val isPlaying = first as Boolean
                val previous = second as Boolean?
                Logger.debug("VideoControls.updateIsPlaying $isPlaying", "ReelsMakerScreen")
                val dispatcher = target.value as ActionDispatcher
                // The second field stays null when previous is null. Otherwise it is true only
                // when pausing while previous was true.
                dispatcher.invoke(EditorState(isPlaying, previous?.let { !isPlaying && it }))
            }
            1 -> {
                val boundsShift = first as ShiftVector
                (target.value as ActionDispatcher).invoke(CanvasBoundsShifted(boundsShift))
            }
        }
    }
}
