/*
 * Turns an ordered list of frames into one time range per frame, in list order. Each range ends at
 * a_2.q of its start and the frame's duration. The next start comes from a_2.p of that end and the
 * duration of the transition stored under the frame's id.
 */
package app.playback2;

import app.reel.model.ReelTemplateFrame;
import app.reel.model.ReelTransition;

import java.util.Iterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import kotlin.time.Duration;
import kotlin.time.a_2;

import transition.Transition;

public abstract class SegmentTimeline {
   /**
    * frames must hold ReelTemplateFrame items, and transitions maps frame ids to ReelTransition
    * values; an empty list yields an empty result.
    */
   public static List<ClosedRange<Duration>> buildRanges(List frames, Map transitions) {
      List<ClosedRange<Duration>> ranges = new ArrayList<>();
      Duration.Companion.getClass();
      long start = 0L;

      for(Iterator iterator = frames.iterator(); iterator.hasNext(); ) {
         ReelTemplateFrame frame = (ReelTemplateFrame)iterator.next();
         long end = a_2.q(start, frame.getDuration());
         ReelTransition reelTransition = (ReelTransition)transitions.get(frame.getId());
         Transition transition;
         long transitionDuration;
         // A missing map entry, or one without a transition, counts as zero duration.
         if (reelTransition != null && (transition = reelTransition.getTransition()) != null) {
            transitionDuration = transition.getDuration();
         } else {
            Duration.Companion.getClass();
            transitionDuration = 0L;
         }

         ranges.add(RangesKt.rangeTo(a_2.box(start), a_2.box(end)));
         start = a_2.p(end, transitionDuration);
      }

      return ranges;
   }
}
