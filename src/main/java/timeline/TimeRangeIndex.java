/*
 * Contract for a time-range store queried by a given time: add, clear, list active values, find
 * the neighbouring change points and prune old ranges.
 */
package timeline;

import collection.EditorState;

import ranges.TimeRange;

public interface TimeRangeIndex {

    boolean add(TimeRange range, long time);

    void clear();

    EditorState getActiveRanges(long time);

    long nextBoundary(long time);

    long previousBoundary(long time);

    void removeBefore(long time);
}
