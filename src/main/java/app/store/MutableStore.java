/*
 * Extends a readable store with get and remove by AssetId, put, an add that returns an
 * AssetHandle, and a snapshot as an AssetPool.
 */
package app.store;

import app.asset2.AssetPool;
import app.asset3.AssetHandle;
import app.asset3.AssetId;

public interface MutableStore extends ReadableStore {
    Object getItem(AssetId assetId);

    Object removeItem(AssetId assetId);

    AssetHandle add(Object item);

    void putItem(AssetId assetId, Object item);

    AssetPool getSnapshot();
}
