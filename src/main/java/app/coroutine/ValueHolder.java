package app.coroutine;

import java.util.Objects;

public final class ValueHolder {
    public Object value;

    @Override
    public final boolean equals(Object other) {
        // Compares the wrapped value with another holder's value, or else with the other
        // object itself.
        if (other instanceof ValueHolder) {
            return Objects.equals(this.value, ((ValueHolder) other).value);
        }
        return Objects.equals(this.value, other);
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        return current != null ? current.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
