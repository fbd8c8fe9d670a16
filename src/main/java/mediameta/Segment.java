/*
 * Immutable Parcelable time range with a speed divisor, used as the element type of SlowMotion's
 * list. The constructor hands the result of startTimeMs < endTimeMs to a_2.c before it stores
 * anything. equals and hashCode cover all three fields, and writeToParcel writes start, end and
 * divisor in that order.
 */
package mediameta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import v2.a_2;
import v2.v_2;

/** The description of a segment. */
public final class Segment implements Parcelable {
    public static final Parcelable.Creator<Segment> CREATOR = new Z2.c_2(18);
    public final long endTimeMs;
    public final int speedDivisor;
    public final long startTimeMs;

    public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
        // A zero-length or reversed range, such as start 500 with end 500, makes this condition
        // false.
        a_2.c(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Segment.class != obj.getClass()) {
            return false;
        }
        Segment segment = (Segment) obj;
        return this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor;
    }

    public final int hashCode() {
        // Boxes the three fields into an array so that Arrays.hashCode combines them in start,
        // end, divisor order, covering the same fields as equals.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor)});
    }

    public final String toString() {
        int i = v_2.a;
        Locale locale = Locale.US;
        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // A reader of this parcel has to take two longs and then an int, in this order.
        parcel.writeLong(this.startTimeMs);
        parcel.writeLong(this.endTimeMs);
        parcel.writeInt(this.speedDivisor);
    }
}
