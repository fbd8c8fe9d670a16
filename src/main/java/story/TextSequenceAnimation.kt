/*
 * Animation step that waits firstDelay, adds a line-by-line animation with secondDelay, and waits
 * thirdDelay. It then animates an underline-style text property from 0 to 1 over duration with
 * EASE_IN_OUT_SINE.
 */
package story

import animation3.Never
import app.animation.easing.Easings
import app.animation5.animateProperty
import app.animation5.delay

class TextSequenceAnimation(
    val firstDelay: Long, val secondDelay: Long, val thirdDelay: Long, val duration: Long, val kind: Int = 0
) : (StoryProperties) -> Unit {
    override fun invoke(prop: StoryProperties) {
        // kind 0 animates simpleUnderline, and any other value animates sidelines. The rest of the
        // sequence is identical.
        when (kind) {
            0 -> with(prop) {
                delay(firstDelay)
                addLineByLineAnimation(secondDelay)
                delay(thirdDelay)
                animateProperty(0f, 1f, duration, Easings.EASE_IN_OUT_SINE, StoryTextKeys.simpleUnderline, Never, Unit)
            }
            else -> with(prop) {
                delay(firstDelay)
                addLineByLineAnimation(secondDelay)
                delay(thirdDelay)
                animateProperty(0f, 1f, duration, Easings.EASE_IN_OUT_SINE, StoryTextKeys.sidelines, Never, Unit)
            }
        }
    }
}
