/*
 * A single-instance scope keyed by RotatableMarkerComponent.class. Its size is the value field of
 * the ComponentId in the inherited value, elements wraps it through ListBuilder, and equality is
 * by type with one fixed hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class RotatableMarkerComponent extends TypedScope implements SizedIterable {
    public static final RotatableMarkerComponent INSTANCE = new RotatableMarkerComponent(RotatableMarkerComponent.class);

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
        return 128284759;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any RotatableMarkerComponent equals any other, consistent with the constant hash code.
        return !(other instanceof RotatableMarkerComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "RotatableMarkerComponent";
    }

    public RotatableMarkerComponent(Class clazz) {
        super(clazz);
    }
}
