package timestamps;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.datetime.Instant;

/** kotlinx.datetime's Instant over a java.time one, as the compiled-form code makes it, and its minus (a Duration, raw). */
public final class Timestamp2 {
    private final java.time.Instant instant;

    public Timestamp2(java.time.Instant instant) {
        this.instant = instant;
    }

    /** this - other */
    public long minus(Instant other) {
        long nanos = (instant.getEpochSecond() - other.getEpochSeconds()) * 1_000_000_000L
                + (instant.getNano() - other.getNanosecondsOfSecond());
        return DurationKt.toDuration(nanos, DurationUnit.NANOSECONDS);
    }
}
