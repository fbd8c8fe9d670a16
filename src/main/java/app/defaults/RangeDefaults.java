package app.defaults;

import kotlin.ranges.ClosedRange;

/** Kotlin's ClosedRange default members (ClosedRange.DefaultImpls) under the name the compiled-form ranges import. */
public final class RangeDefaults {
    private RangeDefaults() {}

    public static boolean isEmpty(ClosedRange range) {
        return ClosedRange.DefaultImpls.isEmpty(range);
    }

    public static boolean contains(ClosedRange range, Comparable value) {
        return ClosedRange.DefaultImpls.contains(range, value);
    }
}
