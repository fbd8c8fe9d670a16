/*
 * Pairs a slide with an alpha fade from 0 to fadeTo, both eased with EASE_IN_QUAD. The mode value
 * picks only the slide's direction; the fade is the same in both branches.
 */
package story

import app.animation.easing.Easings
import scope.SlideAnimation
import kotlin.time.Duration

class ParallelSlideInOut(
    private val slideDistance: Float,
    private val slideDuration: Duration,
    private val fadeTo: Float,
    private val fadeDuration: Duration,
    private val mode: Int
) : (StoryProperties) -> Unit {
    override fun invoke(r: StoryProperties) {
        when (mode) {
            0 -> {
                // Mode 0 slides outward from 0 to slideDistance.
                SlideAnimation.addSlideAnimation(r, 0f, slideDistance, slideDuration, Easings.EASE_IN_QUAD)
                StoryTextEffects.addAlphaAnimation(r, 0f, fadeTo, fadeDuration, Easings.EASE_IN_QUAD)
            }
            else -> {
                // Every other mode slides inward from -slideDistance to 0; with a distance of 50
                // the slide starts at -50.
                SlideAnimation.addSlideAnimation(r, -slideDistance, 0f, slideDuration, Easings.EASE_IN_QUAD)
                StoryTextEffects.addAlphaAnimation(r, 0f, fadeTo, fadeDuration, Easings.EASE_IN_QUAD)
            }
        }
    }
}
