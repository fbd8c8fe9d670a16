/*
 * Playback step bound to a duration: advance returns this same object while kotlin.time.a_2.d of
 * the elapsed time and the duration is zero or below, and null otherwise, so the step never
 * changes, it only ends.
 */
package app.timer;

import strings.HashUtils;

public final class Until implements PlaybackStep {
    public final long duration;

    public Until(long duration) {
        this.duration = duration;
    }

    @Override
    public final PlaybackStep advance(long elapsed) {
        Until until = this;
        // Unlike Frames, no new object is built here; the step stays as it is until the check
        // fails, and null then ends it.
        if (!(kotlin.time.a_2.d(elapsed, this.duration) <= 0)) {
            until = null;
        }
        return until;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Until)) {
            return false;
        }
        Until until = (Until) obj;
        if (!kotlin.time.a_2.g(this.duration, until.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        return Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Until(duration=", kotlin.time.a_2.u(this.duration), ")");
    }
}
