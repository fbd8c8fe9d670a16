/*
 * A component holding one float value, registered through a shared GenericComponent config.
 */
package app.info;

import app.markers.GenericComponent;
import app.wrap.ComponentId;
import app.wrap.SizedIterable;

public final class FloatInfoComponent implements SizedIterable {
    public static final GenericComponent CONFIG = new GenericComponent(FloatInfoComponent.class);
    public final int index;
    public final float value;

    public FloatInfoComponent(float value) {
        this.value = value;
        // The id is read once per instance at construction. size returns it rather than an element
        // count, and elements holds only this instance.
        this.index = CONFIG.getComponentId().value;
    }

    @Override
    public final Iterable elements() {
        return (Iterable) kotlin.collections.CollectionsKt.listOf(this);
    }

    @Override
    public final int size() {
        return this.index;
    }
}
