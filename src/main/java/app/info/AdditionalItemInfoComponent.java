/*
 * A stateless singleton component whose identity comes from the class passed to TypedScope.
 */
package app.info;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

public final class AdditionalItemInfoComponent extends TypedScope implements SizedIterable {
    public static final AdditionalItemInfoComponent INSTANCE = new AdditionalItemInfoComponent(AdditionalItemInfoComponent.class);

    @Override
    public final Iterable elements() {
        return (Iterable) hk.z_2.c(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any AdditionalItemInfoComponent equals any other, which matches the constant hashCode.
        return (o instanceof AdditionalItemInfoComponent) && true;
    }

    @Override
    public final int size() {
        // size reports the ComponentId value held in the LENS field, not a count of elements.
        return ((ComponentId) LENS).value;
    }

    @Override
    public final int hashCode() {
        return 1952881214;
    }

    @Override
    public final String toString() {
        return "AdditionalItemInfoComponent";
    }

    public AdditionalItemInfoComponent(Class c) {
        super(c);
    }
}
