package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import s.q_2;

/**
 * Holds one q_2 buffer built with 100; every instance shares one type id from typeKey.
 */
public final class BoundedCache implements IdSource {
    public final q_2 buffer;
    public final int typeId;
    public static final ResourceKey typeKey = new ResourceKey(BoundedCache.class);

    public BoundedCache() {
        this.buffer = new q_2(100);
        this.typeId = BoundedCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    @Override
    public final void release() {
        this.buffer.h(-1);
    }
}
