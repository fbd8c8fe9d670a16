/*
 * For each segment whose range contains the time since its start, computes clamped progress, eases
 * and optionally reverses it, interpolates between the segment's start and end values and passes
 * the result to the segment's lens.
 */
package app.timeline

import app.coroutines.EffectContext
import app.ecs.EntityId
import kotlin.time.Duration

/**
 * Plays the animation segments that are active at a given timeline time.
 */
class TimelinePlayer(
  private val segments: List<TimelineSegment>
) {

  fun play(context: EffectContext, time: Duration, node: EntityId) {
    for(timelineSegment in segments) {
      val segment = timelineSegment.animation
      val startTime = timelineSegment.startAt
      val timeSinceStart = time - startTime
      if(timeSinceStart in segment.range) {
        // For example, 500 ms into a 2 s segment gives 0.25.
        val location = (timeSinceStart / segment.duration).toFloat().coerceIn(0f, 1f)
        var progress = segment.interpolator.interpolate(location)
        if(segment.isReverse) {
          progress = 1f - progress
        }
        val value = segment.propertyInterpolator.interpolate(segment.start, segment.end, progress)
        segment.lens.onValueChanged(context, node, value, segment.metadata)
      }
    }

  }
}
