/*
 * Turns a two-argument call into one of several updates, chosen by an integer kind, on one shared
 * MutableState. Kinds 0 and 1 treat the state's value as an action dispatcher and send playback or
 * bounds-shift updates. Kinds 2 to 5 overwrite the value with a color, a float or a rounded Int.
 * Kind 6 and every other kind call the value as a one-argument listener. A mismatched argument or
 * value type fails with a ClassCastException.
 */
package reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableState
import app.text.ShiftVector
import app.color.HsvColor
import app.editor5.BoundsShiftChanged
import app.reel.sink.Sink as ActionDispatcher
import logging.Logger
import reels.BoundsShiftChanged as CanvasBoundsShifted
import reels.UpdatePlaybackState as EditorState
import app.editor5.ItemBoundedBoxChanged
import app.datatypes.BoundedBox
import kotlin.math.roundToInt

/**
 * Two-argument callback whose behaviour is selected by [kind]; every kind reads or writes [state].
 */
@Suppress("UNCHECKED_CAST")
class ControlsCallback(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Builds a callback of kind 0, the play/pause update.
     */
    constructor(scope: AnimatedVisibilityScope, state: MutableState<*>) : this(state, 0)

    override fun invoke(first: Any?, second: Any?) {
        val target = state as MutableState<Any?>
        when (kind) {
            0 -> {
                val isPlaying = first as Boolean
                val previous = second as Boolean?
                Logger.debug("VideoControls.updateIsPlaying $isPlaying", "ReelsMakerScreen")
                val dispatcher = target.value as ActionDispatcher
                // The second field is true only when playback stops after playing. For example,
                // isPlaying false with previous true gives true, isPlaying true gives false, and a
                // null previous stays null.
                dispatcher.invoke(EditorState(isPlaying, previous?.let { !isPlaying && it }))
            }
            1 -> {
                val boundsShift = first as ShiftVector
                (target.value as ActionDispatcher).invoke(CanvasBoundsShifted(boundsShift))
            }
            2 -> {
                val saturation = first as Float
                val value = second as Float
                val hsv = target.value as HsvColor
                // Replaces the held HsvColor with a copy of its components carrying the new
                // saturation and value.
                target.value = HsvColor.copyWithDefaults(hsv.components, 0f, saturation, value, 0b001)
            }
            3 -> {
                target.value = first as Float
            }
            // Kinds 4 and 5 both store the float rounded to the nearest Int, so 2.6f becomes 3.
            4 -> {
                target.value = (first as Float).roundToInt()
            }
            5 -> {
                target.value = (first as Float).roundToInt()
            }
            6 -> {
                val box = first as BoundedBox
                val flag = second as Boolean
                (target.value as (Any) -> Unit).invoke(ItemBoundedBoxChanged(box, flag))
            }
            else -> {
                // Every kind not matched above, negative ones included, lands here and expects a
                // ShiftVector and a Boolean.
                val boundsShift = first as ShiftVector
                val flag = second as Boolean
                (target.value as (Any) -> Unit).invoke(BoundsShiftChanged(boundsShift, flag))
            }
        }
    }
}
