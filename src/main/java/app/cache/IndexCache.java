package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import s.y_2;

public final class IndexCache implements IdSource {
    public final int typeId;
    public final y_2 pending;
    public final y_2 bySecondary;
    public final y_2 byPrimary;
    public static final ResourceKey typeKey = new ResourceKey(IndexCache.class);

    public IndexCache() {
        this.byPrimary = new y_2();
        this.bySecondary = new y_2();
        this.pending = new y_2();
        this.typeId = IndexCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    @Override
    public final void release() {
        // Only byPrimary and bySecondary are cleared; pending keeps its contents across release.
        this.byPrimary.a();
        this.bySecondary.a();
    }
}
