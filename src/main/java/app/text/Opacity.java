/*
 * TextStyleUpdate that carries a single float opacity value. Equality uses Float.compare, so NaN
 * equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode.
 */
package app.text;

/**
 * Update the opacity
 *
 */
public final class Opacity implements TextStyleUpdate {
    public final float value;

    public Opacity(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        Opacity opacity;
        if (other instanceof Opacity) {
            opacity = (Opacity)other;
            if (Float.compare(this.value, opacity.value) == 0) {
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
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Opacity(value=" + this.value + ")";
    }
}
