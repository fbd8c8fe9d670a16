package app.coroutines3;

import java.util.Comparator;

import kotlin.Pair;

public final class PairFirstComparator implements Comparator {

    /**
     * Orders Pairs by their Integer L through kk.c_2.a. A non-Pair argument throws
     * ClassCastException.
     */
    @Override
// java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kk.c_2.a((Integer) ((Pair) obj).L, (Integer) ((Pair) obj2).L);
    }
}
