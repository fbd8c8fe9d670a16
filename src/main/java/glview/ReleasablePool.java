package glview;

import app.logging.Logger2;
import app.ids.IdSource;

import java.util.LinkedHashSet;

/**
 * nextId always returns the LOG id read at construction, and release does nothing.
 */
public final class ReleasablePool implements IdSource {
    public static final Logger2 LOG = new Logger2(ReleasablePool.class);
    public final LinkedHashSet items = new LinkedHashSet();
    public final int capacity;

    {
        Logger2 logger = LOG;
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
