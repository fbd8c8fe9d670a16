/*
 * A mutable pair of start and end times, both defaulting to the unset marker. The three-argument
 * constructor stores the two times and discards its int argument.
 */
package timing;

public final class TimeSpan {

    public TimeSpan() {
    }

    public TimeSpan(long startTimeUs, long endTimeUs, int ignored) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    public long getStartTimeUs() {
        return this.startTimeUs;
    }

    public long getEndTimeUs() {
        return this.endTimeUs;
    }

    // -9223372036854775807L marks an unset time
    public long startTimeUs = -9223372036854775807L;
    public long endTimeUs = -9223372036854775807L;
}
