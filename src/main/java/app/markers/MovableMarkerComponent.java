/*
 * A single-instance scope keyed by MovableMarkerComponent.class. Its size comes from the
 * ComponentId in the inherited value, elements wraps it through ListBuilder, and all instances
 * compare equal with one constant hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class MovableMarkerComponent extends TypedScope implements SizedIterable {
    public static final MovableMarkerComponent INSTANCE = new MovableMarkerComponent(MovableMarkerComponent.class);

    @Override
    public int size() {
        // Throws ClassCastException unless the inherited value is a ComponentId; otherwise it
        // returns that id's value field.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return 451933005;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the type, so it agrees with the fixed hash code.
        return !(other instanceof MovableMarkerComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "MovableMarkerComponent";
    }

    public MovableMarkerComponent(Class clazz) {
        super(clazz);
    }
}
