/*
 * Holds one animation segment as an immutable data class: start and end values, easing, duration,
 * and the related listener, property interpolator, metadata, direction flag, tag and property.
 * copyWith builds a fresh segment with new endpoints, easing and duration, carrying every other
 * field over unchanged.
 */
package app.animation4

import animation3.AnimatableProperty
import app.animation.easing.FunctionInterpolator
import app.animation.easing.Interpolator2
import app.codec2.ValueListener
import kotlin.time.Duration

/**
 * Represents a single segment of an animation.
 */
data class AnimationSegment(
    val start: Any,
    val end: Any,
    val interpolator: Interpolator2,
    val duration: Duration,
    val lens: ValueListener,
    val propertyInterpolator: app.codec2.Interpolator2,
    val metadata: Any?,
    val isReverse: Boolean,
    val tag: String?,
    val property: AnimatableProperty
) {
    /**
     * Computed once at construction; a segment from copyWith gets its own range from the new
     * duration, and a negative duration gives an empty range because start exceeds end.
     */
    val range: ClosedRange<Duration> = Duration.ZERO..duration


    fun copyWith(start: Any, end: Any, interpolator: FunctionInterpolator, duration: Duration): AnimationSegment
    {
        return AnimationSegment(
            start = start,
            end = end,
            interpolator = interpolator,
            duration = duration,
            lens = this.lens,
            propertyInterpolator = this.propertyInterpolator,
            metadata = this.metadata,
            isReverse = isReverse,
            tag = tag,
            property = property
        )
    }


}
