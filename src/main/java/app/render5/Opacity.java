/*
 * Wraps a float opacity as a value whose equality, hashing and printing are based on it.
 */
package app.render5;

import app.format.StringFormatter;

public final class Opacity {
    public final float value;

    public Opacity(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Opacity)) {
            return false;
        }
        Opacity that = (Opacity) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode.
        return Float.compare(this.value, that.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("Opacity(value="), value, ")");
    }
}
