/*
 * Holds two TreeMap indexes, byKey and byName, sorted by the natural order of their keys, so keys
 * must be mutually Comparable or a put throws ClassCastException. nextId gives the class-wide
 * ResourceKey id.
 */
package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import java.util.TreeMap;

public final class SortedCache implements IdSource {
    public final int typeId;
    public final TreeMap byKey;
    public final TreeMap byName;
    public static final ResourceKey typeKey = new ResourceKey(SortedCache.class);

    public SortedCache() {
        this.byKey = new TreeMap<>();
        this.byName = new TreeMap<>();
        this.typeId = SortedCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    @Override
    public final void release() {
        this.byKey.clear();
        this.byName.clear();
    }
}
