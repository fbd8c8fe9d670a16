/*
 * TextStyleUpdate that carries a single float kerning value. Equality uses Float.compare, so NaN
 * equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode.
 */
package app.text;

/**
 * Update the kerning
 *
 */
public final class Kerning implements TextStyleUpdate {
    public final float kerning;

    public Kerning(float kerning) {
        this.kerning = kerning;
    }

    @Override
    public final boolean equals(Object other) {
        Kerning kerning1;
        if (other instanceof Kerning) {
            kerning1 = (Kerning)other;
            if (Float.compare(this.kerning, kerning1.kerning) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.kerning);
    }

    @Override
    public final String toString() {
        return "Kerning(kerning=" + this.kerning + ")";
    }
}
