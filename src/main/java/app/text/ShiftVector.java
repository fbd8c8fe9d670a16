/*
 * Immutable value made of two float coordinates, a side flag and an angle in radians, with
 * field-by-field equality and a hash built from the same four fields.
 */
package app.text;

import strings.HashUtils;

public final class ShiftVector {
    public final float x;
    public final float y;
    public final boolean isLeft;
    public final float angleRad;

    public ShiftVector(float x, float y, boolean isLeft, float angleRad) {
        this.x = x;
        this.y = y;
        this.isLeft = isLeft;
        this.angleRad = angleRad;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShiftVector) {
                ShiftVector other2 = (ShiftVector)other;
                // Floats are compared with Float.compare, so NaN fields match each other while
                // 0.0f and -0.0f do not.
                if (Float.compare(this.x, other2.x) == 0 && Float.compare(this.y, other2.y) == 0 && this.isLeft == other2.isLeft && Float.compare(this.angleRad, other2.angleRad) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash of x is scaled by 31 and passed, with y, to HashUtils.mixFloat. That result and
        // isLeft then go to mixBoolean with the same factor of 31. The hash of angleRad is added
        // last, with no further multiply.
        int hash = Float.hashCode(this.x) * 31;
        hash = HashUtils.mixBoolean(HashUtils.mixFloat(this.y, hash, 31), 31, this.isLeft);
        return Float.hashCode(this.angleRad) + hash;
    }

    @Override
    public final String toString() {
        return "ShiftVector(x=" + this.x + ", y=" + this.y + ", isLeft=" + this.isLeft + ", angleRad=" + this.angleRad + ")";
    }
}
