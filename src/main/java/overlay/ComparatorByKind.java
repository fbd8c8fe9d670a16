/*
 * Orders Layer objects by level, each wrapped in a Counter and compared through
 * Comparators.compareCounters.
 */
package overlay;

import app.comparison.Comparators;
import app.datatypes.Layer;
import app.util3.Counter;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {
    /**
     * Selects a switch branch in compare; every branch, default included, runs the same level
     * comparison, so all kinds order alike.
     */
    public final int kind;

    @Override public final int compare(Object a, Object b) {
        // Both arguments must be Layer instances; anything else fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0: {
                Counter v1 = new Counter(((Layer) a).level);
                Counter v2 = new Counter(((Layer) b).level);
                return Comparators.compareCounters(v1, v2);
            }
            case 1: {
                Counter v1 = new Counter(((Layer) a).level);
                Counter v2 = new Counter(((Layer) b).level);
                return Comparators.compareCounters(v1, v2);
            }
            case 2: {
                Counter v1 = new Counter(((Layer) a).level);
                Counter v2 = new Counter(((Layer) b).level);
                return Comparators.compareCounters(v1, v2);
            }
            default: {
                Counter v1 = new Counter(((Layer) a).level);
                Counter v2 = new Counter(((Layer) b).level);
                return Comparators.compareCounters(v1, v2);
            }
        }
    }

    /**
     * Stores kind as given; values other than 0, 1 and 2 reach the default branch.
     */
    public ComparatorByKind(int kind) {
        this.kind = kind;
    }
}
