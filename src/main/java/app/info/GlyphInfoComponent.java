/*
 * A component keyed by one long, with value equality and a readable form.
 */
package app.info;

import app.markers.GenericComponent;
import app.glyph.GlyphFormatter;
import strings.HashUtils;
import app.wrap.ComponentId;
import app.wrap.SizedIterable;

public final class GlyphInfoComponent implements SizedIterable {
    public static final GenericComponent CONFIG = new GenericComponent(GlyphInfoComponent.class);
    public final int index;
    public final long key;

    public GlyphInfoComponent(long key) {
        this.key = key;
        // index comes from the shared CONFIG's component id at construction, and size returns it
        // rather than a count.
        this.index = CONFIG.getComponentId().value;
    }

    @Override
    public final Iterable elements() {
        return (Iterable) kotlin.collections.CollectionsKt.listOf(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only key is compared, so two instances with the same key are equal and hash alike
        // through Long.hashCode.
        return (other instanceof GlyphInfoComponent) && this.key == ((GlyphInfoComponent) other).key;
    }

    @Override
    public final int size() {
        return this.index;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.key);
    }

    @Override
    public final String toString() {
        // The key is rendered through GlyphFormatter.format rather than as a raw number.
        return HashUtils.concat("GlyphInfoComponent(key=", GlyphFormatter.format(this.key), ")");
    }
}
