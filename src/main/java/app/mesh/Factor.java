/*
 * Value type holding separate horizontal and vertical scale factors. Equality, hashing and text
 * use both fields.
 */
package app.mesh;

public final class Factor {
    public final float scaleX;
    public final float scaleY;

    public Factor(float f, float f2) {
        this.scaleX = f;
        this.scaleY = f2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Factor)) {
            return false;
        }
        Factor factor = (Factor) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0 apart from -0.0. This differs from
        // ==, and it keeps equals consistent with Float.hashCode.
        if (Float.compare(this.scaleX, factor.scaleX) != 0) {
            return false;
        }
        return Float.compare(this.scaleY, factor.scaleY) == 0;
    }

    public int hashCode() {
        // Hash is hash(scaleX)*31 + hash(scaleY), so swapping the two factors usually changes the
        // hash.
        return Float.hashCode(this.scaleY) + (Float.hashCode(this.scaleX) * 31);
    }

    public String toString() {
        float f = this.scaleX;
        float f2 = this.scaleY;
        return "Factor(scaleX=" + f + ", scaleY=" + f2 + ")";
    }
}
