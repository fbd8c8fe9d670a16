/*
 * Serves as an IdSource whose nextId returns the same value on every call, copied from the static
 * LOG key's id. release does nothing.
 */
package glview;

import resources.ResourceKey;
import app.ids.IdSource;

import java.util.LinkedHashSet;

public final class ReleasablePool implements IdSource {
    public static final ResourceKey LOG = new ResourceKey(ReleasablePool.class);
    public final LinkedHashSet items = new LinkedHashSet();
    public final int capacity;

    {
        // Each instance reads LOG.id once, when it is constructed.
        ResourceKey logger = LOG;
        this.capacity = logger.id;
    }

    @Override // app.ids.IdSource
    public final int nextId() {
        return this.capacity;
    }

    @Override // app.ids.IdSource
    public final void release() {
    }
}
