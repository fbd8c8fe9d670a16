/*
 * Serves as a callback whose index picks the work: index 0 draws two circles, radius inset then
 * offset, on a DrawScope; any other index animates a float to inset over 0.43 seconds, then runs a
 * SideControlAnimation with index 1 and offset sequentially.
 */
package app.draw

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import motion.animateFloat
import story.StoryProperties
import timeline.sequential

class BorderDrawBlock(
    private val inset: Float,
    private val offset: Float,
    private val index: Int,
) : (Any) -> Unit {

    override fun invoke(drawer: Any) {
        // A mismatched argument type throws ClassCastException.
        when (index) {
            0 -> drawBorder(drawer as DrawScope)
            else -> drawBorder(drawer as StoryProperties)
        }
    }

    private fun drawBorder(drawer: DrawScope) {
        drawer.drawCircle(
            color = SideControls.BorderColor,
            radius = inset
        )
        drawer.drawCircle(
            color = m0.u_2.e,
            radius = offset
        )
    }

    private fun drawBorder(animation: StoryProperties) {
        with(animation) {
            animateFloat(to = inset, duration = 0.43.toDuration(DurationUnit.SECONDS))
            sequential(SideControlAnimation(1, offset))
        }
    }
}
