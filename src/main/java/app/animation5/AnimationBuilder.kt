/*
 * Turns a tree of animation definitions into a flat list of timed segments. The subclass supplies
 * the per-property codecs, lens and interpolators through the abstract lookups. createKeyframe
 * uses them to decode one Animation's stored values into an AnimationSegment. collectKeyframes
 * walks delays, single animations, sequences and parallel groups recursively. It appends each
 * produced segment to the caller's list in traversal order and returns the time at which the
 * walked definition ends. Callers chain that returned time to place whatever follows.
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
import app.animation.easing.Interpolator2
import app.animation4.AnimationSegment
import app.codec2.Codec
import app.codec2.PropertyInterpolator
import app.codec2.PropertyLens
import app.timeline.TimelineSegment
import kotlin.time.Duration

abstract class AnimationBuilder {
    abstract fun findValueCodec(property: String): Codec<Any>
    abstract fun findLens(property: String): PropertyLens<Any>
    abstract fun findMetadataCodec(property: String): Codec<Any>
    abstract fun findPropertyInterpolator(property: String): PropertyInterpolator<Any>
    abstract fun findInterpolator(property: String): Interpolator2

    /**
     * Every lookup goes through the same property key, so the value codec, lens, metadata codec
     * and property interpolator all describe one property. The start and end values and the
     * metadata are decoded from the animation's stored form before the segment is built.
     */
    fun createKeyframe(animation: Animation, isReverse: Boolean): AnimationSegment {
        val propertyInterpolator = findPropertyInterpolator(animation.property.key)
        val propertyKey = animation.property.key
        val lens = findLens(propertyKey)
        val valueCodec = findValueCodec(propertyKey)
        val metadataCodec = findMetadataCodec(propertyKey)
        val from = valueCodec.decode(animation.from)
        val to = valueCodec.decode(animation.to)
        // The lookup uses the animation's stored interpolator name, not the property key.
        val interpolator = findInterpolator(animation.interpolator)
        val metadata = metadataCodec.decode(animation.metadata)

        return AnimationSegment(
            start = from,
            end = to,
            interpolator = interpolator,
            duration = animation.duration,
            lens = lens,
            propertyInterpolator = propertyInterpolator,
            metadata = metadata,
            isReverse = isReverse,
            tag = animation.tag,
            property = animation.property
        )
    }

    /**
     * Returns the end time of the definition when it starts at startAt, and appends segments to
     * list as a side effect. A Delay adds no segment and only advances time.
     */
    fun collectKeyframes(
        animation: AnimationDefinition,
        list: ArrayList<TimelineSegment>,
        startAt: Duration,
        isReverse: Boolean
    ): Duration {
        val end = when(animation) {
            is Delay -> startAt + animation.duration
            is Animation -> {
                val repeat = animation.repeat
                val duration = animation.duration
                when (repeat) {
                    Never -> {
                        list.add(
                            TimelineSegment(
                                createKeyframe(
                                    animation = animation,
                                    isReverse = isReverse
                                ),
                                startAt = startAt
                            )
                        )
                        // A single non-repeating animation ends exactly one duration after it
                        // starts.
                        startAt + duration
                    }

                    is FromStart -> {
                        var start = startAt
                        // The copies run back to back. With times = 3, duration 2s and startAt 1s,
                        // segments start at 1s, 3s and 5s, and the call returns 7s. With times = 0
                        // nothing is added and startAt is returned.
                        repeat(repeat.times) {
                            list.add(
                                TimelineSegment(
                                    createKeyframe(
                                        animation = animation,
                                        isReverse = isReverse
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
                        // Even passes keep the incoming direction and odd passes flip it. With
                        // isReverse false and times = 3, the directions are false, true, false.
                        repeat(repeat.times) { i ->
                            val reverse = if (i % 2 == 0) isReverse else !isReverse
                            list.add(
                                TimelineSegment(
                                    createKeyframe(animation = animation, isReverse = reverse),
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
                when (repeatAnimation) {
                    Never -> {
                        // When running in reverse, the children are visited last-to-first, and
                        // each child also receives the reverse flag.
                        val items = if (isReverse) animations.reversed() else animations
                        var start = startAt
                        items.forEach { animation ->
                            start = collectKeyframes(animation, list, start, isReverse)
                        }
                        start
                    }

                    is FromStart -> {
                        val items = if (isReverse) animations.reversed() else animations
                        var start = startAt
                        repeat(repeatAnimation.times) {
                            items.forEach { animation ->
                                start = collectKeyframes(
                                    animation,
                                    list,
                                    start,
                                    isReverse
                                )
                            }
                        }
                        start
                    }

                    is Reverse -> {
                        // Unlike the single-animation Reverse case, each odd pass here also
                        // reverses the order of the children and passes the flipped direction down
                        // into every child.
                        var start = startAt
                        repeat(repeatAnimation.times) { i ->
                            val reverse = if (i % 2 == 0) isReverse else !isReverse
                            //todo отличается от Animation.Reverse!
                            val items = if (reverse) animations.reversed() else animations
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
                when (repeatAnimation) {
                    Never -> {
                        // Every child starts at the same startAt, and the group ends when its
                        // latest child ends. With no children the group ends at startAt.
                        var maxDuration = startAt
                        items.forEach { animation ->
                            val duration =
                                collectKeyframes(animation, list, startAt, isReverse)
                            maxDuration = maxOf(duration, maxDuration)
                        }
                        maxDuration
                    }

                    is FromStart -> {
                        var start = startAt
                        repeat(repeatAnimation.times) {
                            // Each repeat waits for the slowest child of the previous pass. For
                            // example, children ending 3s and 5s after start make the second pass
                            // begin 5s after the first.
                            var maxDuration = start
                            items.forEach { animation ->
                                val duration =
                                    collectKeyframes(animation, list, start, isReverse)
                                maxDuration = maxOf(duration, maxDuration)
                            }
                            start = maxDuration
                        }
                        start
                    }

                    is Reverse -> {
                        var start = startAt
                        repeat(repeatAnimation.times) { i ->
                            val reverse =
                                if (i % 2 == 0) isReverse else !isReverse
                            // The direction alternates per pass as in the other Reverse cases, but
                            // the children's order is not changed, since they all start together.
                            var maxDuration = start
                            items.forEach { animation ->
                                val duration =
                                    collectKeyframes(animation, list, start, reverse)
                                maxDuration = maxOf(duration, maxDuration)
                            }
                            start = maxDuration
                        }
                        start
                    }
                }
            }
        }
        return end
    }
}
