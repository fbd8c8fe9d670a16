/*
 * Event carrying one tap position as a JOML Vector2f. Every instance reports the same static
 * ClassTag as its queue, and equality, hashing and text all go through Tap helpers applied to the
 * vector.
 */
package app.gesture;

import app.event.AppScope;
import app.event.base.EventSource;
import app.event.key.ClassTag;
import strings.HashUtils;
import org.joml.Vector2f;

public final class TapGestureEvent implements EventSource {
    public final Vector2f tap;
    public TapGestureEvent(Vector2f tap) {
        // The vector is kept by reference, so changing it later changes this event's equals and
        // hashCode.
        this.tap = tap;
    }

    @Override
    public AppScope getQueue() {
        return TYPE;
    }
    public static final ClassTag TYPE = new ClassTag(TapGestureEvent.class);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TapGestureEvent && Tap.vectorsEqual(this.tap, ((TapGestureEvent) obj).tap);
    }

    @Override
    public int hashCode() {
        return Tap.vectorHash(tap);
    }

    @Override
    public String toString() {
        return HashUtils.concat("TapGestureEvent(tap=", Tap.describeVector(tap), ")");
    }
}
