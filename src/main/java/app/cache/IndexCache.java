/*
 * Keeps three MutableLongObjectMap tables keyed by primitive long behind the IdSource contract.
 * nextId returns the id of the class-wide ResourceKey, which is the same for every instance.
 */
package app.cache;

import resources.ResourceKey;
import app.ids.IdSource;

import androidx.collection.MutableLongObjectMap;

public final class IndexCache implements IdSource {
    public final int typeId;
    public final MutableLongObjectMap pending;
    public final MutableLongObjectMap bySecondary;
    public final MutableLongObjectMap byPrimary;
    public static final ResourceKey typeKey = new ResourceKey(IndexCache.class);

    public IndexCache() {
        this.byPrimary = new MutableLongObjectMap();
        this.bySecondary = new MutableLongObjectMap();
        this.pending = new MutableLongObjectMap();
        this.typeId = IndexCache.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    /**
     * Clears byPrimary and bySecondary in place. The fields are final, so the same map objects
     * stay in use after release.
     */
    @Override
    public final void release() {
        this.byPrimary.clear();
        this.bySecondary.clear();
    }
}
