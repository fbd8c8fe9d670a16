/*
 * Reveals text as a progress value from 0 to 1 after an initial delay. The total time scales with
 * the text length, and the animation repeats as the given Repeat says.
 */
package story

import animation3.Repeat
import app.animation.easing.Interpolator2
import app.animation5.AnimationDsl
import kotlin.time.Duration

class SequentialTypewriterText(
    private val delay: Duration,
    private val text: String,
    private val duration: Duration,
    private val interpolator: Interpolator2,
    private val repeat: Repeat
) : (StoryProperties) -> Unit {
    override fun invoke(receiver: StoryProperties) {
        AnimationDsl.delay(receiver, delay)
        // duration is per character
        val typingDuration = duration * text.length
        AnimationDsl.animateProperty(
            r = receiver,
            from = 0f,
            to = 1f,
            duration = typingDuration,
            interpolator = interpolator,
            name = StoryTextEffectNames.TEXT_TYPEWRITER,
            repeatMode = repeat,
            endState = Unit
        )
    }
}
