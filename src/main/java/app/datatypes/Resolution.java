/*
 * Integer pixel-size pair, compared and hashed by width and height and printed as width, " x ",
 * height. A second constructor checks a bitmask before accepting the values.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Resolution$Companion;

import serialization.Serializable;
import serializers.ControllerFactory;

@Serializable
public final class Resolution {
    public static final Resolution$Companion Companion = new Resolution$Companion();
    public final int width;
    public final int height;

    public Resolution(int i, int i2, int i3) {
        // Both low bits of the mask must be set. A mask of 1 gives 1 & 3 = 1, so
        // throwMissingFields is called.
        if (3 != (i & 3)) {
            ControllerFactory.throwMissingFields(ResolutionSerializer.INSTANCE.getDescriptor(), i, 3);
            throw null;
        }
        this.width = i2;
        this.height = i3;
    }

    public Resolution(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resolution)) {
            return false;
        }
        Resolution resolution = (Resolution) obj;
        return this.width == resolution.width && this.height == resolution.height;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so 1920 by 1080 hashes to 1920 * 31 + 1080 =
        // 60600.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public final String toString() {
        return this.width + " x " + this.height;
    }
}
