/*
 * Wraps an androidx LruCache limited to 100 entries, since each entry counts as one under the
 * default size, and reports its class key's id as its IdSource id.
 */
package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import androidx.collection.LruCache;

public final class BoundedCache implements IdSource {
    public final LruCache buffer;
    public final int typeId;
    public static final ResourceKey typeKey = new ResourceKey(BoundedCache.class);

    public BoundedCache() {
        this.buffer = new LruCache(100);
        this.typeId = BoundedCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    /**
     * trimToSize(-1) evicts every entry, because no cache size can drop to -1.
     */
    @Override
    public final void release() {
        this.buffer.trimToSize(-1);
    }
}
