/*
 * Adds a delay and then sequences a ParallelSlide on the same receiver. The slide and fade
 * settings are passed through one to one, so the slide returns from slideDistance to 0 while alpha
 * rises to fadeTo.
 */
package story

import app.animation.easing.Interpolator2
import app.animation5.AnimationDsl
import kotlin.time.Duration

class SequentialSlide(
    private val delay: Duration,
    private val slideDistance: Float,
    private val slideDuration: Duration,
    private val interpolator: Interpolator2,
    private val fadeTo: Float,
    private val fadeDuration: Duration
) : (StoryProperties) -> Unit {
    override fun invoke(receiver: StoryProperties) {
        AnimationDsl.delay(receiver, delay)
        AnimationDsl.sequence(
            r = receiver,
            effect = ParallelSlide(
                slideDistance = slideDistance,
                slideDuration = slideDuration,
                interpolator = interpolator,
                fadeTo = fadeTo,
                fadeDuration = fadeDuration
            )
        )
    }
}
