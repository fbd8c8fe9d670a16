/*
 * Immutable rectangle of four float edges with two constructors: one assigns directly, and one
 * first checks an int bitmask against BoundedBoxSerializer's descriptor. Equality, hashing and
 * text form cover all four edges.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.BoundedBox$Companion;

import serialization.Serializable;
import serializers.ControllerFactory;
import strings.HashUtils;

@Serializable
public final class BoundedBox {
    public static final BoundedBox$Companion Companion = new BoundedBox$Companion();
    public final float left;
    public final float right;
    public final float top;
    public final float bottom;

    public BoundedBox(float f, float f2, float f3, float f4, int i) {
        // The mask must have its low four bits set. For example, 7 & 15 is 7, not 15, so
        // throwMissingFields is called with the descriptor, the mask and 15.
        if (15 != (i & 15)) {
            ControllerFactory.throwMissingFields(BoundedBoxSerializer.INSTANCE.getDescriptor(), i, 15);
            // Reached only if throwMissingFields returns, and then raises a NullPointerException.
            throw null;
        }
        this.left = f;
        this.right = f2;
        this.top = f3;
        this.bottom = f4;
    }

    public BoundedBox(float f, float f2, float f3, float f4) {
        this.left = f;
        this.right = f2;
        this.top = f3;
        this.bottom = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundedBox)) {
            return false;
        }
        BoundedBox boundedBox = (BoundedBox) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which == does
        // not.
        return Float.compare(this.left, boundedBox.left) == 0 && Float.compare(this.right, boundedBox.right) == 0 && Float.compare(this.top, boundedBox.top) == 0 && Float.compare(this.bottom, boundedBox.bottom) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.bottom) + HashUtils.mixFloatHash(this.top, HashUtils.mixFloatHash(this.right, Float.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        return "BoundedBox(left=" + this.left + ", right=" + this.right + ", top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
