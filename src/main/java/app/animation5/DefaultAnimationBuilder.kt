/*
 * Lays out animation timing the same way as AnimationBuilder, but needs no codecs or lookups. Its
 * keyframes carry zero values, linear easing, Unit metadata and the shared mock lens and
 * interpolator from MockProperty. Only the timing, direction, tag and property of each segment are
 * meaningful. collectKeyframes recurses through delays, animations, sequences and parallel groups.
 * It appends segments in traversal order and returns the end time, which the caller uses to place
 * the next definition.
 */
package app.animation5

import animation3.Animation
import animation3.AnimationDefinition
import animation3.Delay
import animation3.FromStart
import animation3.Never
import animation3.Parallel
import animation3.Reverse
import animation3.SequentialAnimation
import app.animation.easing.Easings
import app.animation4.AnimationSegment
import app.timeline.TimelineSegment
import kotlin.time.Duration

object DefaultAnimationBuilder {

    // Placeholder keyframe: values, easing and property access are mocks
    fun createKeyframe(animation: Animation, isReverse: Boolean): AnimationSegment {
        // Only duration, direction, tag and property come from the animation.
        return AnimationSegment(
            start = 0,
            end = 0,
            interpolator = Easings.LINEAR,
            duration = animation.duration,
            lens = MockProperty.MockPropertyLens<Any>(),
            propertyInterpolator = MockProperty.MockPropertyInterpolator(),
            metadata = Unit,
            isReverse = isReverse,
            tag = animation.tag,
            property = animation.property
        )
    }

    /**
     * Returns the end time of the definition placed at startAt. A Delay only advances time and
     * adds no segment.
     */
    fun collectKeyframes(
        animation: AnimationDefinition,
        list: ArrayList<TimelineSegment>,
        startAt: Duration,
        isReverse: Boolean
    ): Duration {
        return when(animation) {
            is Delay -> startAt + animation.duration
            is Animation -> {
                val repeat = animation.repeat
                val duration = animation.duration
                when(repeat) {
                    Never -> {
                        list.add(
                            TimelineSegment(
                                animation =
                                createKeyframe(
                                    animation = animation,
                                    isReverse = isReverse,
                                ),
                                startAt = startAt
                            )
                        )
                        startAt + duration
                    }
                    is FromStart -> {
                        var start = startAt
                        // Repeats run back to back. With times = 2, duration 3s and startAt 0,
                        // segments start at 0 and 3s, and the call returns 6s. With times = 0
                        // nothing is added.
                        repeat(repeat.times) {
                            list.add(
                                TimelineSegment(
                                    animation =
                                    createKeyframe(
                                        animation = animation, isReverse = isReverse,
                                    ),
                                    startAt = start
                                )
                            )
                            start += duration
                        }
                        start
                    }
                    is Reverse -> {
                        var start = startAt
                        // Direction alternates starting from the incoming flag. With isReverse
                        // true and times = 3, the passes run reversed, forward, reversed.
                        repeat(repeat.times) { i ->
                            val reverse = if(i % 2 == 0) isReverse else !isReverse
                            list.add(
                                TimelineSegment(
                                    animation =
                                    createKeyframe(
                                        animation = animation,
                                        isReverse = reverse,
                                    ),
                                    startAt = start
                                )
                            )
                            start += duration
                        }
                        start
                    }
                }
            }
            is SequentialAnimation -> {
                val repeatAnimation = animation.repeat
                val animations = animation.animations
                when(repeatAnimation) {
                    Never -> {
                        // In reverse, the children are walked last-to-first and inherit the
                        // reverse flag.
                        val items = if(isReverse) animations.reversed() else animations
                        var start = startAt
                        items.forEach { animation ->
                            start = collectKeyframes(animation, list, start, isReverse)
                        }
                        start
                    }
                    is FromStart -> {
                        val items = if(isReverse) animations.reversed() else animations
                        var start = startAt
                        repeat(repeatAnimation.times) {
                            items.forEach { animation ->
                                start = collectKeyframes(animation, list, start, isReverse)
                            }
                        }
                        start
                    }
                    is Reverse -> {
                        var start = startAt
                        // Each odd pass flips both the children's order and the direction passed
                        // to each child.
                        repeat(repeatAnimation.times) { i ->
                            val reverse = if(i % 2 == 0) isReverse else !isReverse
                            val items =
                                if(reverse) animations.reversed() else animations
                            items.forEach { animation ->
                                start = collectKeyframes(animation, list, start, reverse)
                            }
                        }
                        start
                    }
                }
            }
            is Parallel -> {
                val repeatAnimation = animation.repeat
                val items = animation.animations
                when(repeatAnimation) {
                    Never -> {
                        // All children start at startAt, and the group ends with its latest child.
                        // An empty group ends at startAt.
                        var maxDuration = startAt
                        items.forEach { animation ->
                            val duration = collectKeyframes(animation, list, startAt, isReverse)
                            maxDuration = maxOf(duration, maxDuration)
                        }
                        maxDuration
                    }
                    is FromStart -> {
                        var start = startAt
                        repeat(repeatAnimation.times) {
                            // Each pass starts when the slowest child of the previous pass ends.
                            var maxDuration = start
                            items.forEach { animation ->
                                val duration = collectKeyframes(animation, list, start, isReverse)
                                maxDuration = maxOf(duration, maxDuration)
                            }
                            start = maxDuration
                        }
                        start
                    }
                    is Reverse -> {
                        var start = startAt
                        repeat(repeatAnimation.times) { i ->
                            val reverse = if(i % 2 == 0) isReverse else !isReverse
                            // Only the direction alternates per pass, and the children keep their
                            // order.
                            var maxDuration = start
                            items.forEach { animation ->
                                val duration = collectKeyframes(animation, list, start, reverse)
                                maxDuration = maxOf(duration, maxDuration)
                            }
                            start = maxDuration
                        }
                        start
                    }
                }
            }
        }
    }
}
