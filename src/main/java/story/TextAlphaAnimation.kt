/*
 * Animation step for story text that either shifts the text while fading alpha in, or waits and
 * then animates alpha. The constructor used decides which.
 */
package story

import animation3.Repeat
import app.animation.easing.Interpolator2
import app.animation5.animateProperty
import app.animation5.delay
import motion.shift

// kind 0: shift together with an alpha fade that uses [repeat] as its interpolator;
// kind 1: delayed alpha animation repeated as [repeat] says
class TextAlphaAnimation private constructor(
    val kind : Int = 0, val delay: Long, val start: Float, val end: Float, val duration: Long, val easing: Interpolator2, val repeat: Any
) : (StoryProperties) -> Unit {
    /**
     * This overload sets kind 1. repeat is stored as Any and cast back in invoke, so kind and the
     * runtime type of repeat must agree or the cast fails.
     */
    constructor(
        delay: Long, start: Float, end: Float, duration: Long, easing: Interpolator2, repeat: Repeat
    ) : this(1, delay, start, end, duration, easing, repeat)

    /**
     * The parameter order differs from the other overload: start comes first. start is used
     * negated as the shift target, and end is the alpha target.
     */
    constructor(
        start: Float, delay: Long, easing: Interpolator2, end: Float, duration: Long, alphaEasing: Interpolator2
    ) : this(0, delay, start, end, duration, easing, alphaEasing)

    override fun invoke(prop: StoryProperties) {
        when (kind) {
            0 -> with(prop) {
                shift(0f, -start, delay, easing)
                // In this path the alpha fade always starts at 0, and start plays no part in it.
                addAlphaAnimation(0f, end, duration, repeat as Interpolator2)
            }
            else -> with(prop) {
                delay(delay)
                animateProperty(start, end, duration, easing, StoryTextKeys.alpha, repeat as Repeat, Unit)
            }
        }
    }
}
