/*
 * Immutable AdjustState that wraps one float; instances compare and hash by that float and print
 * as "ValuePicked(value=...)".
 */
package app.adjust;

import app.format.StringFormatter;

public final class PickedValue implements AdjustState {
    
    public final boolean equals(Object obj) {
        boolean result;
        if (obj instanceof PickedValue) {
            float value = ((PickedValue) obj).value;
            // Float.compare keeps equals consistent with Float.hashCode: NaN equals NaN, while
            // 0.0f and -0.0f differ.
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
        return StringFormatter.formatValue(new StringBuilder("ValuePicked(value="), this.value, ")");
    }
    
    public final float value;
    
    public PickedValue(float value) {
        this.value = value;
    }
}
