/*
 * Singleton component type built from its own class: equality goes by class, the hash is a fixed
 * constant, and size reads the int inside the inherited ComponentId value.
 */
package removebg;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import lists.ListBuilder;

public final class RemoveBgBackgroundComponent extends TypedScope implements SizedIterable {
    public static final RemoveBgBackgroundComponent Instance = new RemoveBgBackgroundComponent(RemoveBgBackgroundComponent.class);

    @Override
    public final Iterable elements() {
        return (Iterable) ListBuilder.build(this);
    }

    /**
     * Every RemoveBgBackgroundComponent equals every other one, so a constant hash keeps equals
     * and hashCode consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RemoveBgBackgroundComponent;
    }

    @Override
    public final int hashCode() {
        return 723691528;
    }

    @Override
    public final String toString() {
        return "RemoveBgBackgroundComponent";
    }

    public RemoveBgBackgroundComponent(Class cls) {
        super(cls);
    }

    @Override
    public final int size() {
        // The inherited value must be a ComponentId, or this cast throws ClassCastException.
        return ((ComponentId) this.value).value;
    }
}
