/*
 * Keeps time ranges in an ArrayList ordered by start and answers queries about a given time
 * against them. add inserts each range in start order and reports whether it covers the time.
 * getActiveRanges, nextBoundary and previousBoundary scan from the front and rely on that ordering
 * to stop early. removeBefore drops ranges that ended before a time, and getActiveRanges re-sorts
 * the covering ranges with ORDER before returning their values.
 */
package timeline;

import collection.Background;
import collection.ByteBufferCodecResource;
import collection.DisconnectedAction;
import collection.EditorState;
import collection.PaywallOwner;
import collection.SortedList;
import collection.UnregisterDeviceContinuation;

import app.frame.FieldComparator;

import ranges.TimeRange;

import checks.Preconditions;

import java.util.ArrayList;

// -9223372036854775807L marks an unset time
public final class DefaultTimeRangeIndex implements TimeRangeIndex {
    /**
     * Built once in the static block from two key/base pairs and used by getActiveRanges to order
     * the covering ranges.
     */
    public static final DisconnectedAction ORDER;
    /**
     * Kept in non-decreasing startUs order; every query below depends on this, so entries must be
     * inserted through add.
     */
    public final ArrayList ranges = new ArrayList();

    public DefaultTimeRangeIndex() {

    }

    static {
        PaywallOwner firstBase = PaywallOwner.INSTANCE;
        FieldComparator firstKey = new FieldComparator(28);
        UnregisterDeviceContinuation first = new UnregisterDeviceContinuation(firstKey, firstBase);
        Background secondBase = Background.INSTANCE;
        FieldComparator secondKey = new FieldComparator(29);
        UnregisterDeviceContinuation second = new UnregisterDeviceContinuation(secondKey, secondBase);
        ORDER = new DisconnectedAction(first, second);
    }

    @Override
    public final long nextBoundary(long time) {
        // Finds the earliest later time at which the active set changes: the end of any range
        // covering time, or the start of the first range beginning after it. For example, with
        // ranges [0,10), [5,20) and one starting at 15, time 7 gives 10, then min(10,20)=10, then
        // min(10,15)=10.
        long next = -9223372036854775807L;
        int index = 0;

        while (true) {
            ArrayList ranges = this.ranges;
            long result = next;
            if (index < ranges.size()) {
                long start = ((TimeRange)ranges.get(index)).startUs;
                long end = ((TimeRange)this.ranges.get(index)).endUs;
                if (time >= start) {
                    if (time < end) {
                        // The first covering range sets the candidate, and later ones can only
                        // lower it.
                        if (next == -9223372036854775807L) {
                            result = end;
                        } else {
                            result = Math.min(next, end);
                        }
                    } else {
                        result = next;
                    }

                    ++index;
                    next = result;
                    continue;
                }

                // This is the first range starting after time; all later ones start no earlier, so
                // the scan ends here with the smaller of this start and any end already found.
                if (next == -9223372036854775807L) {
                    result = start;
                } else {
                    result = Math.min(next, start);
                }
            }

            // With no range covering or following time, the unset marker is turned into
            // Long.MIN_VALUE, so callers see that value instead.
            if (result == -9223372036854775807L) {
                result = Long.MIN_VALUE;
            }

            return result;
        }
    }

    @Override
    public final boolean add(TimeRange range, long time) {
        long start = range.startUs;
        // Both the start and the duration are checked against the unset marker before the range is
        // stored.
        Preconditions.checkArgument(start != -9223372036854775807L);
        Preconditions.checkArgument(range.durationUs != -9223372036854775807L);
        boolean active;
        // Active means the time lies in the half-open span [start, end).
        if (start <= time && time < range.endUs) {
            active = true;
        } else {
            active = false;
        }
        ArrayList ranges = this.ranges;
        // insert after the last range that starts no later, keeping the list ordered by start
        for (int index = ranges.size() - 1; index >= 0; index--) {
            // Scanning from the back puts the new range after existing ones with the same start,
            // so equal starts keep insertion order.
            if (start >= ((TimeRange)ranges.get(index)).startUs) {
                ranges.add(index + 1, range);
                return active;
            }
        }
        // Reached when the list is empty or every stored range starts later.
        ranges.add(0, range);
        return active;
    }

    @Override
    public final EditorState getActiveRanges(long time) {
        ArrayList ranges = this.ranges;
        if (ranges.isEmpty()) {
            return EditorState.empty();
        } else if (time < ((TimeRange)ranges.get(0)).startUs) {
            return EditorState.empty();
        } else {
            ArrayList active = new ArrayList();

            for (int index = 0; index < ranges.size(); ++index) {
                TimeRange range = (TimeRange)ranges.get(index);
                if (time >= range.startUs && time < range.endUs) {
                    active.add(range);
                }

                // Once a range starts after time, no later range can cover it.
                if (time < range.startUs) {
                    break;
                }
            }

            // Covering ranges are collected in start order, re-sorted by ORDER, and only their
            // values go into the built state.
            SortedList sorted = EditorState.sortedCopy(ORDER, active);
            ByteBufferCodecResource builder = EditorState.builder();

            for (int index = 0; index < sorted.size(); ++index) {
                builder.add(((TimeRange)sorted.get(index)).value);
            }

            return builder.build();
        }
    }

    @Override
    public final void clear() {
        this.ranges.clear();
    }

    @Override
    public final long previousBoundary(long time) {
        ArrayList ranges = this.ranges;
        if (ranges.isEmpty()) {
            // Returns the unset marker when no range starts at or before time.
            return -9223372036854775807L;
        } else if (time < ((TimeRange)ranges.get(0)).startUs) {
            return -9223372036854775807L;
        } else {
            // Keeps the latest change point at or before time: the end of a range that finished by
            // then, or the start of a range still covering it. For example, [0,5) and [3,10) at
            // time 7 give max(0,5)=5, then max(5,3)=5.
            long boundary = ((TimeRange)ranges.get(0)).startUs;
            int index = 0;

            long result;
            while(true) {
                result = boundary;
                if (index >= ranges.size()) {
                    break;
                }

                long start = ((TimeRange)ranges.get(index)).startUs;
                long end = ((TimeRange)ranges.get(index)).endUs;
                if (end <= time) {
                    boundary = Math.max(boundary, end);
                    result = boundary;
                } else {
                    // A range starting after time ends the scan, and by start order so would every
                    // following one.
                    if (start > time) {
                        break;
                    }

                    boundary = Math.max(boundary, start);
                    result = boundary;
                }

                ++index;
            }

            return result;
        }
    }

    @Override
    public final void removeBefore(long time) {
        // Removes ranges where time is strictly past both start and end; a range whose end equals
        // time stays.
        int index = 0;

        while(true) {
            ArrayList ranges = this.ranges;
            if (index >= ranges.size()) {
                return;
            }

            long start = ((TimeRange)ranges.get(index)).startUs;
            if (time > start && time > ((TimeRange)ranges.get(index)).endUs) {
                ranges.remove(index);
                // The decrement cancels the increment below, so the element shifted into this slot
                // is checked next.
                --index;
            } else if (time < start) {
                // Stops at the first range starting after time, since later ones start no earlier.
                return;
            }

            ++index;
        }
    }
}
