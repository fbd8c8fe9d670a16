/*
 * Comparator with three orderings, chosen by the kind given at construction. Kinds 0 and 1 order
 * CodecInfo objects by their hardwareAccelerated field, largest first. Every other kind orders
 * AudioTrackDescription objects by a Duration computed with kotlin.time.a_2 from each playback
 * range's start and end, smallest first. Comparisons go through Kotlin's compareValues, which
 * places null before any non-null value.
 */
package app.export4;

import java.util.Comparator;

import kotlin.ranges.ClosedRange;
import codec.CodecInfo;
import export.AudioTrackDescription;
import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator implements Comparator {

    /**
     * Fixed at construction. Only 0 and 1 are named cases, and any other value uses the duration
     * ordering.
     */
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object one, Object two) {
        switch (kind) {
            // Passing two before one reverses the natural order. The argument casts throw if the
            // objects are not CodecInfo.
            case 0:
                // descending order
                return ComparisonsKt.compareValues(((CodecInfo) two)
                        .hardwareAccelerated, ((CodecInfo)
                        one).hardwareAccelerated);
            case 1:
                // descending order
                return ComparisonsKt.compareValues(((CodecInfo) two)
                        .hardwareAccelerated, ((CodecInfo)
                        one).hardwareAccelerated);

            // Both arguments must be AudioTrackDescription objects whose playbackRange is a
            // ClosedRange, otherwise the casts throw.
            default:
                {
                    // by a duration computed from the playback range bounds
                    ClosedRange firstRange = ((AudioTrackDescription) one).playbackRange;
                    // The range's start and end are unboxed and combined by a_2.p into a long,
                    // which is then boxed back into a Duration.
                    long firstValue = kotlin.time.a_2.p(kotlin.time.a_2.unbox(firstRange.getStart()),
                            kotlin.time.a_2.unbox(firstRange.getEndInclusive()));
                    kotlin.time.Duration firstDuration = kotlin.time.a_2.box(firstValue);
                    ClosedRange secondRange = ((AudioTrackDescription) two).playbackRange;
                    long secondValue = kotlin.time.a_2.p(kotlin.time.a_2.unbox(secondRange.getStart()),
                            kotlin.time.a_2.unbox(secondRange.getEndInclusive()));
                    // Here the arguments are in natural order, so the shorter value sorts first.
                    return ComparisonsKt.compareValues(firstDuration, kotlin.time.a_2.box(secondValue));
                }
        }
    }
}
