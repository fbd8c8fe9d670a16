/*
 * Adds a delay and then sequences a ParallelScale on the same receiver. The scale and fade
 * settings are handed to ParallelScale unchanged, with scaleFrom and scaleTo becoming fromScale
 * and toScale.
 */
package story

import app.animation.easing.Interpolator2
import app.animation5.AnimationDsl
import kotlin.time.Duration

class SequentialScale(
    private val delay: Duration,
    private val scaleFrom: Float,
    private val scaleTo: Float,
    private val duration: Duration,
    private val interpolator: Interpolator2,
    private val fadeTo: Float,
    private val fadeDuration: Duration
) : (StoryProperties) -> Unit {
    override fun invoke(receiver: StoryProperties) {
        AnimationDsl.delay(receiver, delay)
        // The same interpolator drives both the scale and the fade inside ParallelScale.
        AnimationDsl.sequence(
            r = receiver,
            effect = ParallelScale(
                fromScale = scaleFrom,
                toScale = scaleTo,
                duration = duration,
                interpolator = interpolator,
                fadeTo = fadeTo,
                fadeDuration = fadeDuration,
            )
        )
    }
}
