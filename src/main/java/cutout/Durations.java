/*
 * Holds a shared two-minute timeout as a Kotlin Duration long.
 */
package cutout;

public abstract class Durations {
    public static final long timeout = kotlin.time.DurationKt.toDuration(2, kotlin.time.DurationUnit.MINUTES);
}
