/*
 * Compares two timeline segments by boxing each startAt value with a_2.box and passing both boxes
 * to Comparators.compare.
 */
package app.animation5;

import app.timeline.TimelineSegment;
import comparisons.Comparators;
import java.util.Comparator;
import kotlin.time.a_2;

/* Orders timeline segments by their start time. */
public final class TimeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be TimelineSegment instances; any other type throws
        // ClassCastException before the comparison runs.
        return Comparators.compare(a_2.box(((TimelineSegment) a).startAt), a_2.box(((TimelineSegment) b).startAt));
    }
}
