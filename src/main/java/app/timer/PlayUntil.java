/*
 * Decoded frame value holding a kotlin.time duration as a raw long, compared through
 * kotlin.time.a_2.g and hashed from the raw long.
 */
package app.timer;

import strings.HashUtils;

public final class PlayUntil implements DecodedFrame {
    public final long duration;

    public PlayUntil(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayUntil)) {
            return false;
        }
        PlayUntil playUntil = (PlayUntil) obj;
        if (!kotlin.time.a_2.g(this.duration, playUntil.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        // The hash is taken from the stored long as it is, with no unit conversion.
        return Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("PlayUntil(duration=", kotlin.time.a_2.u(this.duration), ")");
    }
}
