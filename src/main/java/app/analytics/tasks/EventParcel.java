/*
 * Carries a named event, with its ColorFill parameters, origin and timestamp, across a Parcel. The
 * copy constructor keeps another event's name, origin and the same params reference, but takes a
 * new timestamp. writeToParcel emits fields 2 to 5 inside an object header, and CREATOR comes from
 * the shared creator factory.
 */
package app.analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.Checks;
import app.common.ParcelCreatorFactory;
import app.parcel.ParcelBase;
import app.ui.paywall.IconPainter;

public final class EventParcel extends ParcelBase {

    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreatorFactory(6);

    public final String name;
    public final ColorFill params;
    public final String origin;
    public final long timestamp;

    public EventParcel(EventParcel other, long timestamp) {
        super(0);
        Checks.requireNonNull(other);
        this.name = other.name;
        this.params = other.params;
        this.origin = other.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(params);
        // The timestamp is left out of this text.
        return "origin=" + origin + ",name=" + name + ",params=" + paramsText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed back to finishObjectHeader, so every field write
        // must sit between the two calls.
        int start = IconPainter.beginObjectHeader(parcel, 20293);
        IconPainter.writeStringField(parcel, 2, name);
        IconPainter.writeParcelableField(parcel, 3, params, flags);
        IconPainter.writeStringField(parcel, 4, origin);
        // The timestamp has no typed write helper: its field header is written by hand, and the
        // raw long must follow it immediately.
        IconPainter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        IconPainter.finishObjectHeader(parcel, start);
    }

    public EventParcel(String name, ColorFill params, String origin, long timestamp) {
        super(0);
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
