/*
 * A single-instance scope keyed by OverrideImageUpdateComponent.class. size returns the value
 * field of the ComponentId held in the inherited value, elements builds a list of the instance
 * through ListBuilder, and equality is by type alone.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class OverrideImageUpdateComponent extends TypedScope implements SizedIterable {
    public static final OverrideImageUpdateComponent INSTANCE = new OverrideImageUpdateComponent(OverrideImageUpdateComponent.class);

    @Override
    public int size() {
        // The inherited value must be a ComponentId, or a ClassCastException is thrown here.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return 2146621693;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every OverrideImageUpdateComponent equals every other one, matching the constant hash
        // code.
        return !(other instanceof OverrideImageUpdateComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "OverrideImageUpdateComponent";
    }

    public OverrideImageUpdateComponent(Class clazz) {
        super(clazz);
    }
}
