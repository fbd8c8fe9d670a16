/*
 * Turns an absolute animation value into step-by-step scrolling: each call scrolls the scope by
 * the change since the last value, which is kept in a shared FloatRef, and then stores the new
 * value.
 */
package lazy.scroll

import androidx.compose.foundation.gestures.ScrollScope as TextAlignCenter
import kotlin.jvm.internal.Ref

class FloatDeltaLambda(
    private val state: Ref.FloatRef,
    private val scope: TextAlignCenter,
    private val mode: Int
) : Function2<Float, Float, Unit> {

    override fun invoke(it: Float, velocity: Float): Unit {
        // Both mode values run the same steps.
        when (mode) {
            0 -> { // ScrollAnimationCoroutine
                // Example: a stored value of 30f and a new value of 45f scroll by 15f. The ref
                // must start at the animation's initial value for the first step to be right.
                val delta = it - state.element
                scope.scrollBy(delta)
                state.element = it
                return Unit
            }
            else -> { // ScrollToEdgeCoroutine
                val delta = it - state.element
                scope.scrollBy(delta)
                state.element = it
                return Unit
            }
        }
    }
}
