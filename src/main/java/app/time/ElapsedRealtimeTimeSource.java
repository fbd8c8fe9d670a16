/*
 * Kotlin time source backed by Android's SystemClock.elapsedRealtimeNanos, a monotonic clock that
 * keeps counting through deep sleep.
 */
package app.time;

import kotlin.time.DurationUnit;

import android.os.SystemClock;

import kotlin.time.AbstractLongTimeSource;

public final class ElapsedRealtimeTimeSource extends AbstractLongTimeSource {

    /**
     * The unit must stay NANOSECONDS because read() returns nanoseconds, and any other unit would
     * scale every duration.
     */
    public static final ElapsedRealtimeTimeSource INSTANCE = new ElapsedRealtimeTimeSource(DurationUnit.NANOSECONDS);

    public ElapsedRealtimeTimeSource(DurationUnit unit) {
        super(unit);
    }

    @Override
    public long read() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public String toString() {
        return "TimeSource(SystemClock.elapsedRealtimeNanos())";
    }
}
