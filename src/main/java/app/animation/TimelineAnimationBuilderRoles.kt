package app.animation

// TimelineAnimationBuilder's builder role (its AnimationBuilder constructor and buildAnimation); the resource
// role is in TimelineAnimationBuilder.kt. Not built: it waits on app.animation5.AnimationBuilder and easing.Easings
// (out) and on AnimationTimeline, Timeline, TimelineData and indexSegments, which no file defines.

import app.animation5.AnimationBuilder
import app.animation.easing.Easings
import animation3.AnimationDefinition
import app.animation.runtime.AnimationTimeline
import app.core.AppResource
import resources.ResourceKey
import app.timeline.Timeline
import app.timeline.TimelineData
import app.timeline.TimelineSegment
import app.timeline.indexSegments
import kotlin.time.Duration

class TimelineAnimationBuilder(
    private val builder: AnimationBuilder,
) : AppResource {
  fun buildAnimation(
    definition: AnimationDefinition,
    delay: Duration = Duration.ZERO,
  ): AnimationTimeline {
    // collectSegments fills this list and returns the total duration.
    val segments = ArrayList<TimelineSegment>()
    val totalDuration = builder.collectSegments(definition, segments, delay, false)

    /**
     * Fill each property's timeline so it holds its values before, between and after its segments.
     */
    val properties = segments.asSequence()
      .map { it.property }
      .toCollection(HashSet())
    val adjustedSegments = ArrayList<TimelineSegment>()

    for (property in properties) {
      val name = property.name
      val segmentsForProperty = segments.asSequence()
        .filter { it.property.name == name }
        .sortedWith(compareBy { it.startAt })

      // Every property in the set came from at least one segment, so first() never runs on an
      // empty sequence.
      var previousSegment = segmentsForProperty.first()
      if (previousSegment.startAt > Duration.ZERO) {
        require(previousSegment.startAt != Duration.ZERO)
        // Hold the start value until the first segment begins.
        val animation = previousSegment.animation
        // Example: a first segment starting at 200 ms gets a hold from 0 to 200 ms at its start
        // value.
        val hold = animation.copy(
          start = animation.start,
          end = animation.start,
          easing = Easings.LINEAR,
          duration = previousSegment.startAt,
        )
        adjustedSegments.add(TimelineSegment(hold, Duration.ZERO))
      }

      for (nextSegment in segmentsForProperty.drop(1)) {
        val previousRange = previousSegment.startAt..previousSegment.endAt
        val nextRange = nextSegment.startAt..nextSegment.endAt
        // Ranges are inclusive, so segments that touch get no bridge, and overlapping segments get
        // none either.
        if (previousRange.endInclusive < nextRange.start || nextRange.endInclusive < previousRange.start) {
          // Bridge the gap between two segments that don't overlap.
          val nextStart = nextSegment.animation.start
            ?: throw IllegalStateException(
              "Invariant broken mismatched type T. Animation with the same AnimatableProperty \n" +
                "MUST have the same type T for \"start\" and \"end\" value, and the same Metadata type\n"
            )
          val previousAnimation = previousSegment.animation
          // Example: previous ends at 1 s and next starts at 1.5 s, giving a 500 ms linear move
          // from the previous end value to the next start value.
          val gap = previousAnimation.copy(
            start = previousAnimation.end,
            end = nextStart,
            easing = Easings.LINEAR,
            duration = nextSegment.startAt - previousSegment.endAt,
          )
          adjustedSegments.add(TimelineSegment(gap, previousSegment.endAt))
        }
        previousSegment = nextSegment
      }

      // Hold the end value once the last segment is over.
      val lastAnimation = previousSegment.animation
      // An infinite duration keeps the last end value for any time past the final segment.
      val copied = lastAnimation.copy(
        start = lastAnimation.end,
        end = lastAnimation.end,
        easing = Easings.LINEAR,
        duration = Duration.INFINITE,
      )
      adjustedSegments.add(TimelineSegment(copied, previousSegment.endAt))
    }
    // Fill segments are added only after the loop, so the per-property filters above see only the
    // collected segments.
    segments.addAll(adjustedSegments)

    val timelineData = TimelineData(segments, totalDuration)
    return AnimationTimeline(Timeline(indexSegments(timelineData.segments)))
  }
}
