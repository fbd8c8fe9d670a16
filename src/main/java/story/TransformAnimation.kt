/*
 * Animation step that waits for delay, then runs a ParallelSlideInOut sequence built from the
 * scale values, duration and delta.
 */
package story

import app.animation5.delay
import app.animation5.sequence
import kotlin.time.Duration

class TransformAnimation(
    val delay: Duration, val endScale : Float, val duration: Duration, val startScale: Float, val delta : Duration, val kind : Int = 0
) : (StoryProperties) -> Unit {
    override fun invoke(prop: StoryProperties) {
        // kind 0 passes 0 to ParallelSlideInOut, and every other kind passes 1. So a kind of 2,
        // for example, behaves like 1.
        when(kind){
            0 -> with(prop) {
                delay(delay)

                sequence(ParallelSlideInOut(endScale, duration, startScale, delta, 0))
            }
            else -> with(prop) {
                delay(delay)

                sequence(ParallelSlideInOut(endScale, duration, startScale, delta, 1))
            }
        }
    }
}
