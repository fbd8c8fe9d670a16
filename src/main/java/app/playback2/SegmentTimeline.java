package app.playback2;

import app.range.RangeBuilders;
import app.reel.model.ReelTemplateFrame;
import app.reel.model.ReelTransition;

import hk.z_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.time.Duration;

import transition.Transition;

/**
 * Builds one time range per frame, in list order, starting at zero.
 */
public abstract class SegmentTimeline {
   /**
    * transitions is looked up by frame id. A frame with no entry, or with a null transition, uses
    * a zero transition duration.
    */
   public static ik.c_2 buildRanges(List frames, LinkedHashMap transitions) {
      ik.c_2 ranges = z_2.b();
      Duration.Companion.getClass();
      long start = 0L;

      for(Iterator iterator = frames.iterator(); iterator.hasNext(); ) {
         ReelTemplateFrame frame = (ReelTemplateFrame)iterator.next();
         long end = Duration.q(start, frame.duration);
         ReelTransition reelTransition = (ReelTransition)transitions.get(frame.id);
         Transition transition;
         long transitionDuration;
         if (reelTransition != null && (transition = reelTransition.transition) != null) {
            transitionDuration = transition.duration;
         } else {
            Duration.Companion.getClass();
            transitionDuration = 0L;
         }

         // Each range runs from the frame's start to start plus its duration. The next start is
         // derived from this end and the transition duration.
         ranges.add(RangeBuilders.of(new Duration(start), new Duration(end)));
         start = Duration.p(end, transitionDuration);
      }

      return z_2.a(ranges);
   }
}
