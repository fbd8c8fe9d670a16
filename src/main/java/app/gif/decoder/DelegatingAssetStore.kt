/*
 * Exposes a MutableStore as a StorageConfig store by casting at every read and write. A
 * non-StorageConfig value passed to add or putItem throws ClassCastException. clearAll forwards
 * only when the delegate is itself a ClearableStore.
 */
package app.gif.decoder

import app.asset3.AssetId
import app.gif.StorageConfig
import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import app.transition.TransitionLoaderFactory

internal class DelegatingAssetStore(
    val delegate: MutableStore
) : ClearableStore, MutableStore, IdSource {
    /**
     * Read once from the companion TAG's typeId; nextId returns this same value on each call.
     */
    val size = TAG.typeId

    override fun getItem(id: AssetId) = delegate.getItem(id) as StorageConfig?

    override fun clearAll() {
        if (delegate is ClearableStore) {
            delegate.clearAll()
        }
    }

    override fun get(id: AssetId) = delegate.get(id) as StorageConfig?
    override fun findItem(id: AssetId) = delegate.findItem(id) as StorageConfig?
    override fun containsItem(id: AssetId) = delegate.containsItem(id)

    override fun add(asset: Any?) = delegate.add(asset as StorageConfig)

    override fun nextId() = size

    override fun iterator() = delegate.iterator()

    /**
     * Releasing this wrapper does nothing to the delegate.
     */
    override fun release() {}

    override fun putItem(id: AssetId, asset: Any?) = delegate.putItem(id, asset as StorageConfig)

    override fun getSnapshot() = delegate.getSnapshot()

    companion object {
        val TAG = TransitionLoaderFactory(DelegatingAssetStore::class.java)
    }
}
