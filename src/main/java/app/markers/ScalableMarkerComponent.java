/*
 * A single-instance scope keyed by ScalableMarkerComponent.class. size returns the value field of
 * the inherited ComponentId, elements turns the instance into a list through ListBuilder, and all
 * instances compare equal under a fixed hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class ScalableMarkerComponent extends TypedScope implements SizedIterable {
    public static final ScalableMarkerComponent INSTANCE = new ScalableMarkerComponent(ScalableMarkerComponent.class);

    @Override
    public int size() {
        // Throws ClassCastException if the inherited value is not a ComponentId.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return 740462614;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only the type, so it stays consistent with the constant hash code.
        return !(other instanceof ScalableMarkerComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "ScalableMarkerComponent";
    }

    public ScalableMarkerComponent(Class clazz) {
        super(clazz);
    }
}
