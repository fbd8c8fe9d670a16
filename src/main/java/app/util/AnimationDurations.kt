package app.util

import animation3.Animation
import animation3.AnimationDefinition
import animation3.Delay
import animation3.FromStart
import animation3.Parallel
import animation3.Repeat
import animation3.Reverse
import animation3.SequentialAnimation
import kotlin.time.Duration

/**
 * How long [animation] plays, by the timeline's rules (app/animation5's AnimationBuilder.collectKeyframes):
 * a delay its length, an animation its length each pass, a sequence its parts one after another, a parallel
 * group its longest part, each group again each pass.
 */
fun durationOf(animation: AnimationDefinition): Duration = when (animation) {
    is Delay -> animation.duration
    is Animation -> animation.duration * passes(animation.repeat)
    is SequentialAnimation ->
        animation.animations.fold(Duration.ZERO) { sum, part -> sum + durationOf(part) } * passes(animation.repeat)
    is Parallel -> (animation.animations.maxOfOrNull(::durationOf) ?: Duration.ZERO) * passes(animation.repeat)
    else -> Duration.ZERO
}

/** A repeated animation plays its given number of passes, any other once. */
private fun passes(repeat: Repeat): Int = when (repeat) {
    is FromStart -> repeat.times
    is Reverse -> repeat.times
    else -> 1
}
