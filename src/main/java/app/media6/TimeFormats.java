package app.media6;

import java.time.Duration;

import app.util3.LayerResult;

public abstract class TimeFormats {
    /**
     * Hours and minutes come from the Duration parts, so whole days are dropped. 90,000,000 ms is
     * 25 hours, which gives an hours part of 1.
     */
    public static final LayerResult toDurationParts(long j) {
        Duration ofMillis = Duration.ofMillis(j);
        int hoursPart = ofMillis.toHoursPart();
        int minutesPart = ofMillis.toMinutesPart();
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        LayerResult layerResult = new LayerResult(hoursPart, minutesPart, kotlin.math.MathKt.roundToInt((kotlin.time.a_2.i(kotlin.time.DurationKt.toDuration(ofMillis.toSecondsPart(), kotlin.time.DurationUnit.SECONDS)) + ofMillis.toMillisPart()) / 1000.0f));
        return layerResult;
    }

    // Maps a value on a scale of the given steps onto the given length.
    public static final float scaleProgress(float f, int i, long j) {
        // For example, 40 on 100 steps over 5000 gives 2000. Zero steps gives Infinity or NaN, not
        // an exception.
        return f / i * j;
    }

    // Maps a value out of the given length onto a scale of the given steps.
    public static final float scalePosition(long j, long j2, int i) {
        // For example, 2000 out of 5000 on 100 steps gives 40. A length of zero gives Infinity or
        // NaN.
        return (float) j / j2 * i;
    }
}
