/*
 * Immutable edit operation holding one opacity float, compared and hashed by value.
 */
package app.edit.state;

import app.format.StringFormatter;

public final class Opacity implements EditOperation {
    public final float value;

    public Opacity(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // matches Float.hashCode below.
            return (obj instanceof Opacity) && Float.compare(this.value, ((Opacity) obj).value) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("Opacity(value="), this.value, ")");
    }
}
