/*
 * Wraps an int stream id as an immutable value; equals and hashCode use only that int, and
 * toString reuses the static format.
 */
package app.media;

import app.format.StringFormatter;

public final class StreamId {
    public final int value;

    public StreamId(int i) {
        this.value = i;
    }

    public static String format(int i) {
        return StringFormatter.withAffixes(i, "StreamId(id=", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof StreamId)) {
            return false;
        }
        if (this.value != ((StreamId) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }
}
