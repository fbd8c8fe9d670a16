/*
 * A single-instance scope keyed by OverrideTransformUpdateComponent.class. size reads the value
 * field of the ComponentId in the inherited value, elements passes the instance to ListBuilder,
 * and any two instances are equal with a fixed hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class OverrideTransformUpdateComponent extends TypedScope implements SizedIterable {
    public static final OverrideTransformUpdateComponent INSTANCE = new OverrideTransformUpdateComponent(OverrideTransformUpdateComponent.class);

    @Override
    public int size() {
        // A ClassCastException is thrown if the inherited value is not a ComponentId.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return -1568202548;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores all state and checks only the type, which fits the constant hash code.
        return !(other instanceof OverrideTransformUpdateComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "OverrideTransformUpdateComponent";
    }

    public OverrideTransformUpdateComponent(Class clazz) {
        super(clazz);
    }
}
