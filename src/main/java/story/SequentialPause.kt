/*
 * Registers a delay on the receiver and then a sequenced SequentialPauseEffect running from
 * pauseFrom to pauseTo.
 */
package story

import app.animation5.AnimationDsl
import effects.SequentialPauseEffect
import kotlin.time.Duration

class SequentialPause(
    private val pauseFrom: Float,
    private val pauseTo: Float,
    private val delay: Duration,
) : (StoryProperties) -> Unit {
    override fun invoke(r: StoryProperties) {
        AnimationDsl.delay(r, delay)
        AnimationDsl.sequence(r, SequentialPauseEffect(pauseFrom, pauseTo, 1))
    }
}
