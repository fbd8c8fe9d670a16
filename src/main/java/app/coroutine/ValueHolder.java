package app.coroutine;

import java.util.Objects;

public final class ValueHolder {
    public Object value;

    @Override
    public final boolean equals(Object other) {
        // Compares the wrapped value with the other object itself, not with another holder's
        // value.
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
