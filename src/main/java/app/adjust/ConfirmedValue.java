/*
 * Immutable AdjustState that holds a single float and has value-based equality, hashing and a
 * "Confirmed(value=...)" text form.
 */
package app.adjust;

import app.format.StringFormatter;

public final class ConfirmedValue implements AdjustState {
    
    public final boolean equals(Object obj) {
        boolean result;
        if (obj instanceof ConfirmedValue) {
            float other = this.value;
            float currentValue = ((ConfirmedValue) obj).value;
            // Float.compare is used rather than ==, so two NaN values count as equal while 0.0f
            // and -0.0f do not, which matches Float.hashCode below.
            result = Float.compare(other, currentValue) == 0;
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
        return StringFormatter.formatValue(new StringBuilder("Confirmed(value="), this.value, ")");
    }
    
    public final float value;
    
    public ConfirmedValue(float value) {
        this.value = value;
    }
}
