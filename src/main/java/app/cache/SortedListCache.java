package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.TreeMap;

public final class SortedListCache implements IdSource {
    public final int typeId;
    public final TreeMap entries;
    public List snapshot;
    public List items;
    public static final ResourceKey typeKey = new ResourceKey(SortedListCache.class);

    public SortedListCache() {
        this.entries = new TreeMap<>();
        this.items = CollectionsKt.emptyList();
        // snapshot and items both start as CollectionsKt.emptyList(), the same state release restores.
        this.snapshot = this.items;
        this.typeId = SortedListCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    @Override
    public final void release() {
        this.entries.clear();
        // Both lists are reset to CollectionsKt.emptyList() instead of being cleared in place.
        this.snapshot = this.items = CollectionsKt.emptyList();
    }
}
