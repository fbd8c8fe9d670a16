/*
 * Runs a scale and a fade on the same receiver at once. animateProperty scales x and y from
 * fromScale to toScale with z fixed at 1, while StoryTextEffects fades alpha from 0 to fadeTo.
 * Both use one interpolator but keep separate durations.
 */
package story

import animation3.Never
import app.animation.easing.Interpolator2
import app.animation5.AnimationDsl
import math.Vector3
import kotlin.time.Duration

class ParallelScale(
    private val fromScale: Float,
    private val toScale: Float,
    private val duration: Duration,
    private val interpolator: Interpolator2,
    private val fadeTo: Float,
    private val fadeDuration: Duration
) : (StoryProperties) -> Unit {
    override fun invoke(r: StoryProperties) {
        AnimationDsl.animateProperty(
            r = r,
            from = Vector3(fromScale, fromScale, 1f),
            to = Vector3(toScale, toScale, 1f),
            duration = duration,
            interpolator = interpolator,
            name = "Story_Transform_Scale",
            repeatMode = Never,
            endState = Vector3()
        )
        // The two animations can end at different times; for example, duration 500 ms with
        // fadeDuration 200 ms ends the fade first.
        StoryTextEffects.addAlphaAnimation(r, 0f, fadeTo, fadeDuration, interpolator)
    }
}
