package app.coroutines3;

import java.util.Comparator;

import kotlin.Pair;

public final class PairFirstComparator implements Comparator {

    /**
     * Orders Pairs by their Integer first through compareValues. A non-Pair argument throws
     * ClassCastException.
     */
    @Override
// java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Pair) obj).getFirst(), (Integer) ((Pair) obj2).getFirst());
    }
}
