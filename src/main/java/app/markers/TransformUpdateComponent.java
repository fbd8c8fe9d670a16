/*
 * A single-instance scope keyed by TransformUpdateComponent.class. size returns the value field of
 * the ComponentId in the inherited value, elements wraps the instance through ListBuilder, and
 * equality is by type with a constant hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class TransformUpdateComponent extends TypedScope implements SizedIterable {
    public static final TransformUpdateComponent INSTANCE = new TransformUpdateComponent(TransformUpdateComponent.class);

    @Override
    public int size() {
        // The inherited value must be a ComponentId, or a ClassCastException is thrown.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return -1826308896;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every TransformUpdateComponent equals every other one, matching the fixed hash code.
        return !(other instanceof TransformUpdateComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "TransformUpdateComponent";
    }

    public TransformUpdateComponent(Class clazz) {
        super(clazz);
    }
}
