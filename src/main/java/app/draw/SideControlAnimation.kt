/*
 * Serves as a callback whose index picks the target: index 0 calls i and r on a
 * GraphicsLayerScope, passing fraction to i; any other index adds five alpha animation steps to a
 * StoryProperties.
 */
package app.draw

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.animation.easing.Easings
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import story.StoryProperties
import story.addAlphaAnimation

class SideControlAnimation(
    private val index: Int,
    private val fraction: Float,
) : (Any) -> Unit {

    override fun invoke(owner: Any) {
        when (index) {
            // A mismatched argument type throws ClassCastException.
            0 -> animateSideControl(owner as GraphicsLayerScope)
            else -> animateSideControl(owner as StoryProperties)
        }
    }

    private fun animateSideControl(controller: GraphicsLayerScope) {
        controller.apply {
            i(fraction)
            r(m0.c0_2.b)
        }
    }

    private fun animateSideControl(animation: StoryProperties) {
        with(animation) {
            // Alpha steps go 0 to 0.7, 0.7 to 0.34, 0.34 to 0.85 and 0.85 to 0, lasting 0.1, 0.3,
            // 0.7 and 0.1 seconds, each with quadratic ease-in.
            addAlphaAnimation(0f, 0.7f, 0.1.toDuration(DurationUnit.SECONDS), Easings.EASE_IN_QUAD)
            addAlphaAnimation(
                0.7f,
                0.34f,
                0.3.toDuration(DurationUnit.SECONDS),
                Easings.EASE_IN_QUAD,
            )
            addAlphaAnimation(
                0.34f,
                0.85f,
                0.7.toDuration(DurationUnit.SECONDS),
                Easings.EASE_IN_QUAD,
            )
            addAlphaAnimation(
                0.85f,
                0f,
                0.1.toDuration(DurationUnit.SECONDS),
                Easings.EASE_IN_QUAD,
            )
            // This last step uses linear easing over 0.13 seconds and ends at fraction.
            addAlphaAnimation(
                0f,
                fraction,
                0.13.toDuration(DurationUnit.SECONDS),
                Easings.EASE_IN_LINEAR,
            )
        }
    }
}
