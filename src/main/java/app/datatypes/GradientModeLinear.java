/*
 * Linear gradient mode holding one float angle in degrees. Equality, hashing and text form use
 * only that angle, and a second constructor checks a bitmask before accepting it.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Gradient$Mode$Linear$Companion;

import app.format.StringFormatter;
import serialization.Serializable;
import serializers.ControllerFactory;

@Serializable
public final class GradientModeLinear implements GradientMode {
    public static final Gradient$Mode$Linear$Companion Companion = new Gradient$Mode$Linear$Companion();
    public final float degrees;

    public GradientModeLinear(int i, float f) {
        // Bit 0 of the mask must be set. A mask of 0 fails and calls throwMissingFields with
        // LinearGradientModeSerializer's descriptor, the mask and 1.
        if (1 != (i & 1)) {
            ControllerFactory.throwMissingFields(LinearGradientModeSerializer.INSTANCE.getDescriptor(), i, 1);
            throw null;
        }
        this.degrees = f;
    }

    public GradientModeLinear(float f) {
        this.degrees = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradientModeLinear)) {
            return false;
        }
        // Float.compare makes NaN equal to itself and keeps 0.0f and -0.0f distinct.
        return Float.compare(this.degrees, ((GradientModeLinear) obj).degrees) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.degrees);
    }

    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("Linear(degrees="), this.degrees, ")");
    }
}
