/*
 * Immutable width and height pair built from ints, with their quotient cached in ratio. Equality
 * and hashing use only width and height, so two equal instances cannot hold different ratios.
 */
package app.datatypes;

public final class AspectRatio {
    public final float width;
    public final float height;
    public final float ratio;

    public AspectRatio(int i, int i2) {
        this.width = i;
        this.height = i2;
        // Float division: 16 and 9 give about 1.7777778. A zero height gives Infinity, or NaN when
        // width is also zero.
        this.ratio = this.width / this.height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AspectRatio)) {
            return false;
        }
        AspectRatio aspectRatio = (AspectRatio) obj;
        return Float.compare(this.width, aspectRatio.width) == 0 && Float.compare(this.height, aspectRatio.height) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    public final String toString() {
        float f = this.width;
        // Whole values print without a fraction part.
        Number valueOf = f % 1.0f == 0.0f ? (Number) Integer.valueOf((int) f) : Float.valueOf(f);
        float f2 = this.height;
        return valueOf + ":" + (f2 % 1.0f == 0.0f ? (Number) Integer.valueOf((int) f2) : Float.valueOf(f2));
    }
}
