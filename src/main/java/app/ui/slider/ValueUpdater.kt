package app.ui.slider

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the thumb position in [rangeHolder] to match the current [valueState].
 * Skipped while a drag is in progress, so the pointer keeps control.
 */
class ValueUpdater(
    private val rangeHolder: MutableFloatState,
    private val enabledState: State<Boolean>,
    private val valueState: State<Float>,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val pixelRange: ClosedFloatingPointRange<Float>,
) {
    suspend fun update(scope: CoroutineScope) {
        // enabledState is the dragging flag passed from SliderLayout. While it is true, outside
        // value changes leave the pixel position alone, so the pointer keeps control.
        if (!enabledState.value) {
            // Maps the value into pixels. For range 0..100 and pixels 20..280, a value of 50 gives
            // 150.
            rangeHolder.floatValue = SliderLayout.positionOf(valueRange, pixelRange, valueState.value)
        }
    }
}
