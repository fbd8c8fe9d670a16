/*
 * Immutable Parcelable list of Segment ranges. The constructor checks that the segments are in
 * start order with no overlaps and passes the outcome to a_2.c. Equality and hashing defer to the
 * list, which is written whole with Parcel.writeList.
 */
package mediameta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import s2.G_2;
import v2.a_2;

public final class SlowMotion implements G_2 {
    public static final Parcelable.Creator<SlowMotion> CREATOR = new Z2.c_2(17);
    public final ArrayList segments;

    public SlowMotion(ArrayList arrayList) {
        // The list passed in is stored as the field itself, so its contents are what the check
        // below sees.
        this.segments = arrayList;
        boolean hasOverlap = false;
        // An empty list skips the scan and counts as non-overlapping.
        if (!arrayList.isEmpty()) {
            long previousEndTimeMs = ((Segment) arrayList.get(0)).endTimeMs;
            for (int i = 1; i < arrayList.size(); i++) {
                // Each start is compared only with the previous end, so touching ranges pass.
                // [0,100] followed by [100,200] is accepted, but [0,100] followed by [50,150] sets
                // hasOverlap, and so does the out-of-order pair [100,200] then [0,50].
                if (((Segment) arrayList.get(i)).startTimeMs < previousEndTimeMs) {
                    hasOverlap = true;
                    break;
                } else {
                    previousEndTimeMs = ((Segment) arrayList.get(i)).endTimeMs;
                }
            }
        }
        a_2.c(!hasOverlap);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotion.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotion) obj).segments);
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(this.segments);
    }
}
