/*
 * A component holding one long key, identified through a shared Config.
 */
package app.info;

import app.component.Config;
import app.wrap.ComponentId;
import app.wrap.SizedIterable;

public final class GlyphKeyComponent implements SizedIterable {
    public static final Config CONFIG = new Config(GlyphKeyComponent.class);
    public final int index;
    public final long key;

    public GlyphKeyComponent(long key) {
        this.key = key;
        // The id is read from CONFIG at construction and returned by size. There is no equals
        // override, so instances compare by identity.
        this.index = ((ComponentId) CONFIG.componentId).value;
    }

    @Override
    public final Iterable elements() {
        return (Iterable) hk.z_2.c(this);
    }

    @Override
    public final int size() {
        return this.index;
    }
}
