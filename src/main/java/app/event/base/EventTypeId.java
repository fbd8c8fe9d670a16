/*
 * Value type wrapping an int event type id; equality and hashing use only that int, so ids work as
 * map keys.
 */
package app.event.base;

import app.format.StringFormatter;

public final class EventTypeId {
    public final int value;

    public EventTypeId(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Anything that is not an EventTypeId, including null, is unequal; new EventTypeId(3)
        // equals another EventTypeId(3).
        if ((other instanceof EventTypeId) && this.value == ((EventTypeId) other).value) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("EventTypeId(value="), this.value, ")");
    }
}
