/*
 * Decoded frame value carrying one duration as a raw long; equality goes through kotlin.time.a_2.g
 * while hashing uses the raw long.
 */
package app.timer;

import strings.HashUtils;

public final class SetProgress implements DecodedFrame {
    public final long duration;

    public SetProgress(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetProgress)) {
            return false;
        }
        SetProgress setProgress = (SetProgress) obj;
        // Identical references were accepted above; otherwise the other object must be a
        // SetProgress whose duration passes kotlin.time.a_2.g against this one.
        if (!kotlin.time.a_2.g(this.duration, setProgress.duration)) {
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
        return HashUtils.concat("SetProgress(duration=", kotlin.time.a_2.u(this.duration), ")");
    }
}
