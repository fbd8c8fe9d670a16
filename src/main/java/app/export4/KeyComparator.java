package app.export4;

import java.util.Comparator;

import app.range.TimeRange;
import codec.CodecInfo;
import export.AudioTrackDescription;
import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator implements Comparator {

    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object one, Object two) {
        // kind picks the element type: 0 and 1 expect CodecInfo, any other value expects
        // AudioTrackDescription; a mismatch throws ClassCastException.
        switch (kind) {
            // Arguments are swapped, so entries with hardwareAccelerated true come first and a
            // null flag comes last.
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

            default:
                {
                    // by a duration computed from the playback range bounds
                    TimeRange firstRange = ((AudioTrackDescription) one).playbackRange;
                    long firstValue = kotlin.time.a_2.p(((kotlin.time.a_2) firstRange.getStart()).e,
                            ((kotlin.time.a_2) firstRange.getEnd()).e);
                    kotlin.time.a_2 firstDuration = new kotlin.time.a_2(firstValue);
                    TimeRange secondRange = ((AudioTrackDescription) two).playbackRange;
                    long secondValue = kotlin.time.a_2.p(((kotlin.time.a_2) secondRange.getStart()).e,
                            ((kotlin.time.a_2) secondRange.getEnd()).e);
                    // Not swapped here: ascending by the computed value, smaller first.
                    return ComparisonsKt.compareValues(firstDuration, new kotlin.time.a_2(secondValue));
                }
        }
    }
}
