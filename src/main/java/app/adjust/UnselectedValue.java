/*
 * Immutable AdjustState that carries one float, is compared and hashed by that float, and prints
 * as "Unselected(value=...)"; SliderAction creates one when its kind is 0.
 */
package app.adjust;

import app.format.StringFormatter;

public final class UnselectedValue implements AdjustState {
    
    public final boolean equals(Object obj) {
        boolean result;
        if (obj instanceof UnselectedValue) {
            float value = ((UnselectedValue) obj).value;
            // Float.compare treats NaN as equal to itself and 0.0f as distinct from -0.0f, in line
            // with Float.hashCode.
            result = Float.compare(this.value, value) == 0;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
    
    public final String toString() {
        return StringFormatter.formatValue(new StringBuilder("Unselected(value="), this.value, ")");
    }
    
    public final float value;
    
    public UnselectedValue(float value) {
        this.value = value;
    }
}
