/*
 * Maps a timeline segment to an AnimatableProperty keyed by its animation's description.
 */
package app.animation5

import animation3.AnimatableProperty
import app.timeline.TimelineSegment

object PropertyKeyMapper: (TimelineSegment) -> AnimatableProperty<*> {
    override fun invoke(segment: TimelineSegment): AnimatableProperty<*> =
        AnimatableProperty<Any>(segment.animation.description)
}
