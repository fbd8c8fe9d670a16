/*
 * Immutable Parcelable value for smta metadata: a capture frame rate and an SVC temporal layer
 * count. equals, hashCode and toString all use both fields. writeToParcel writes them in the same
 * float-then-int order in which the Parcel constructor reads them back, so a round trip gives an
 * equal object.
 */
package mediameta;

import android.os.Parcel;
import android.os.Parcelable;

import s2.G_2;

/** Metadata extracted from an smta container. */
public final class FrameRateMetadata implements G_2 {
    public static final Parcelable.Creator<FrameRateMetadata> CREATOR = new Z2.c_2(19);
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    /**
     * The arguments come count first, then rate, which is the reverse of the Parcel order. For
     * example, new FrameRateMetadata(2, 240f) holds a rate of 240.0 and 2 layers.
     */
    public FrameRateMetadata(int svcTemporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FrameRateMetadata.class != obj.getClass()) {
            return false;
        }
        FrameRateMetadata frameRateMetadata = (FrameRateMetadata) obj;
        // Both fields must match, and the rate is compared with primitive float ==.
        return this.captureFrameRate == frameRateMetadata.captureFrameRate && this.svcTemporalLayerCount == frameRateMetadata.svcTemporalLayerCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Adds the float's hash to 527, multiplies by 31 and then adds the layer count, so the
        // result depends on both fields that equals checks.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.svcTemporalLayerCount;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor below: the float first, then the int.
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }

    public FrameRateMetadata(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.svcTemporalLayerCount = parcel.readInt();
    }
}
