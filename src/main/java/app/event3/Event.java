/*
 * Immutable pair of a required payload and a priority, compared and hashed on both. toString
 * prints code, productData and eventContext as the literal text null.
 */
package app.event3;

public final class Event {

    public final Object payload;

    public final Priority priority;

    public Event(Object payload, Priority priority) {
        // A null payload is rejected so equals and hashCode can call its methods directly.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            this.priority = priority;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            matched: {
                // Both the payload and the priority must match; the break then skips the false
                // assignment.
                if (o instanceof Event) {
                    Event that = (Event) o;
                    Object payload = this.payload;
                    Object otherPayload = that.payload;
                    if ((payload).equals(otherPayload)) {
                        if (this.priority.equals(that.priority)) {
                            result = true;
                            break matched;
                        }
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The two multiplications overflow int: 1000003 squared is 1000006000009, which wraps to
        // -721379959, the same constant used as the final multiplier.
        h *= 1000003;
        h ^= this.payload.hashCode();
        h *= 1000003;
        h ^= this.priority.hashCode();
        h *= -721379959;
        return h;
    }

    @Override
    public String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=null, eventContext=null}";
    }

}
