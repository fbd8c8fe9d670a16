/*
 * Immutable float width and height pair with three constructors: direct, int-converting and
 * bitmask-checking. A static helper copies a size with a new width.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Size$Companion;

import serialization.Serializable;
import serializers.ControllerFactory;

@Serializable
public final class Size2 {
    public static final Size$Companion Companion = new Size$Companion();
    public final float width;
    public final float height;

    public Size2(float f, float f2) {
        this.width = f;
        this.height = f2;
    }

    public Size2(float f, float f2, int i) {
        // Both low bits of the mask must be set; otherwise throwMissingFields runs with
        // SizeSerializer's descriptor, the mask and 3.
        if (3 != (i & 3)) {
            ControllerFactory.throwMissingFields(SizeSerializer.INSTANCE.getDescriptor(), i, 3);
            throw null;
        }
        this.width = f;
        this.height = f2;
    }

    public Size2(int i, int i2) {
        // An int converts to float exactly only up to 2^24 in magnitude; larger values are
        // rounded.
        this.width = i;
        this.height = i2;
    }

    /**
     * Keeps size.height and replaces the width, so a(new Size2(4, 3), 10) yields Size(width=10.0,
     * height=3.0). A null size throws NullPointerException when its height is read.
     */
    public static Size2 a(Size2 size, float f) {
        float f2 = size.height;
        size.getClass();
        return new Size2(f, f2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size2)) {
            return false;
        }
        Size2 size = (Size2) obj;
        return Float.compare(this.width, size.width) == 0 && Float.compare(this.height, size.height) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
