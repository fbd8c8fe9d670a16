/*
 * Pairs an expected byte count with an actual one and serves as a DownloadError. equals and
 * hashCode depend on both longs. toString formats each count through DataSize.formatBytes into
 * SizeMismatch(expected=..., actual=...).
 */
package app.download2;

import app.datatypes.DataSize;

public final class SizePair implements DownloadError {
    public final long expected;
    public final long actual;

    public SizePair(long expected, long actual) {
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizePair)) {
            return false;
        }
        long j = this.expected;
        long j2 = ((SizePair) obj).expected;
        // expected is checked first, and if that check fails, actual is never compared.
        if (!app.util3.A_2.a(j, j2)) {
            return false;
        }
        return app.util3.A_2.a(this.actual, ((SizePair) obj).actual);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the expected hash plus the actual hash, so expected 5 and actual 3
        // give 5*31+3 = 158.
        return Long.hashCode(this.actual) + (Long.hashCode(this.expected) * 31);
    }

    @Override
    public final String toString() {
        String formatBytes = DataSize.formatBytes(this.expected);
        String formatBytes2 = DataSize.formatBytes(this.actual);
        StringBuilder sb = new StringBuilder();
        sb.append("SizeMismatch(expected=");
        sb.append(formatBytes);
        sb.append(", actual=");
        sb.append(formatBytes2);
        sb.append(")");
        return sb.toString();
    }
}
