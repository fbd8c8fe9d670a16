/*
 * A single-instance scope keyed by its own class. size reads the ComponentId held in the inherited
 * value, elements wraps the instance through ListBuilder, and equality is by type with a fixed
 * hash.
 */
package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class ImageUpdateComponent extends TypedScope implements SizedIterable {
    public static final ImageUpdateComponent INSTANCE = new ImageUpdateComponent(ImageUpdateComponent.class);

    @Override
    public int size() {
        // value must hold a ComponentId, or a ClassCastException is thrown; the result is that
        // id's value field.
        return ((ComponentId) value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return -1538679023;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ImageUpdateComponent equals any other, which agrees with the constant hash code.
        return !(other instanceof ImageUpdateComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "ImageUpdateComponent";
    }

    public ImageUpdateComponent(Class clazz) {
        super(clazz);
    }
}
