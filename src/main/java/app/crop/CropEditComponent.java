/*
 * Provides a single shared scope, keyed by its own class, that also acts as a sized iterable.
 * elements returns z_2.c applied to this instance, and size reads the int value of the inherited
 * key as a ComponentId. Equality and hashing treat every instance as the same.
 */
package app.crop;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import hk.z_2;

public final class CropEditComponent extends TypedScope implements SizedIterable {
    public static final CropEditComponent INSTANCE = new CropEditComponent(CropEditComponent.class);

    @Override
    public final Iterable elements() {
        return (Iterable) z_2.c(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any CropEditComponent is equal to any other, which matches the constant hashCode.
        if (!(other instanceof CropEditComponent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int size() {
        // The cast throws ClassCastException if the key held by TypedScope is not a ComponentId.
        return ((ComponentId) this.key).value;
    }

    @Override
    public final int hashCode() {
        return -971758173;
    }

    @Override
    public final String toString() {
        return "CropEditComponent";
    }

    public CropEditComponent(Class c) {
        super(c);
    }
}
