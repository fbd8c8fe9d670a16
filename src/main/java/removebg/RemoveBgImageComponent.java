/*
 * Singleton component type built from its own class: instances compare equal by class, hash to one
 * constant, and report as size the int inside the inherited ComponentId.
 */
package removebg;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import lists.ListBuilder;

public final class RemoveBgImageComponent extends TypedScope implements SizedIterable {
    public static final RemoveBgImageComponent Instance = new RemoveBgImageComponent(RemoveBgImageComponent.class);

    @Override
    public final Iterable elements() {
        return (Iterable) ListBuilder.build(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances of this class are equal, which the fixed hash below matches.
        return obj instanceof RemoveBgImageComponent;
    }

    @Override
    public final int hashCode() {
        return 1601102249;
    }

    @Override
    public final String toString() {
        return "RemoveBgImageComponent";
    }

    public RemoveBgImageComponent(Class cls) {
        super(cls);
    }

    @Override
    public final int size() {
        // The cast needs the inherited value to hold a ComponentId, or it throws
        // ClassCastException.
        return ((ComponentId) this.value).value;
    }
}
