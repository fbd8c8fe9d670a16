/*
 * Immutable Parcelable value for a motion photo: the start position and size of the photo part,
 * the photo's presentation timestamp in microseconds, and the start position and size of the video
 * part. All five long fields take part in equals, hashCode and toString. writeToParcel and the
 * Parcel constructor share one fixed order (photo start, photo size, timestamp, video start, video
 * size), and the two must stay in step.
 */
package mediameta;

import android.os.Parcel;
import android.os.Parcelable;

import s2.G_2;

/** Metadata about a motion photo. */
public final class MotionPhotoMetadata implements G_2 {
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new Z2.c_2(16);
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    /**
     * The parameters follow the same order as the Parcel format, so each one lands in the field of
     * the same name.
     */
    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        // Two instances are equal only when all five longs match.
        return this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize;
    }

    public final int hashCode() {
        // Starts at 527 plus b_2.z(photoStartPosition). For each later field in constructor order,
        // it multiplies by 31 and adds b_2.z of that field, ending with videoSize.
        return (android.support.v4.media.session.b_2.z(this.videoSize) + ((android.support.v4.media.session.b_2.z(this.videoStartPosition) + ((android.support.v4.media.session.b_2.z(this.photoPresentationTimestampUs) + ((android.support.v4.media.session.b_2.z(this.photoSize) + ((android.support.v4.media.session.b_2.z(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31));
    }

    public final String toString() {
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads these back one for one, so a new field must go in at the
        // same position in both places.
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }

    public MotionPhotoMetadata(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; any mismatch would shift every later
        // value into the wrong field.
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }
}
