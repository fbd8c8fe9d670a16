/*
 * Starts a slide from slideDistance back to 0 and, alongside it, an alpha fade from 0 to fadeTo.
 * Both share one interpolator but keep separate durations.
 */
package story

import app.animation.easing.Interpolator2
import scope.SlideAnimation
import kotlin.time.Duration

class ParallelSlide(
    private val slideDistance: Float,
    private val slideDuration: Duration,
    private val interpolator: Interpolator2,
    private val fadeTo: Float,
    private val fadeDuration: Duration
) : (StoryProperties) -> Unit {
    override fun invoke(r: StoryProperties) {
        SlideAnimation.addSlideAnimation(r, slideDistance, 0f, slideDuration, interpolator)
        StoryTextEffects.addAlphaAnimation(r, 0f, fadeTo, fadeDuration, interpolator)
    }
}
