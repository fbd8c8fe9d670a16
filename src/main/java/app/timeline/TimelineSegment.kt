package app.timeline

import app.animation4.AnimationSegment
import kotlin.time.Duration

/**
 * An animation segment placed on the timeline at a start time.
 */
data class TimelineSegment(
    val animation: AnimationSegment,
    val startAt: Duration
) {
    /**
     * Computed once at construction; start 1s with duration 2s gives 3s.
     */
    val endAt: Duration = startAt + animation.duration
}
