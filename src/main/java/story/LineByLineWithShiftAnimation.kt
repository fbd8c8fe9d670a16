/*
 * Animation step that waits for delay, then drives the lineByLineWithShift text property from 0 to
 * 1 over duration using the given interpolator.
 */
package story

import animation3.Never
import app.animation.easing.Interpolator2
import app.animation5.animateProperty
import app.animation5.delay
import kotlin.time.Duration

class LineByLineWithShiftAnimation(
    val delay : Duration, val duration : Duration, val interpolator: Interpolator2
) : (StoryProperties) -> Unit {
    override fun invoke(prop: StoryProperties) {
        with(prop) {
            // The delay is issued before the property animation, so the reveal starts only after
            // it.
            delay(delay)

            animateProperty(0f, 1f, duration, interpolator, StoryTextKeys.lineByLineWithShift, Never, Unit)
        }
    }
}
