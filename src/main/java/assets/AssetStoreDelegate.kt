/*
 * Adapts a MutableStore to hold Image values. Most members forward to the delegate. Reads are cast
 * to Image?, and writes are cast to Image, so a null or non-Image argument throws. release does
 * nothing.
 */
package assets

import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import resources.ResourceKey

class AssetStoreDelegate(
    private val delegate: MutableStore,
) :  ClearableStore, MutableStore by delegate, IdSource {

    override fun add(asset: Any?): AssetHandle {
        return delegate.add(asset as Image)
    }

    companion object {
        val LOGGER: ResourceKey = ResourceKey(AssetStoreDelegate::class.java)

    }

    override fun getItem(id: AssetId): Image? {
        return delegate.getItem(id) as Image?
    }

    /**
     * Only a delegate that is also a ClearableStore is cleared; otherwise this call has no effect.
     */
    override fun clearAll() {
        val delegate = this.delegate
        if (delegate is ClearableStore) {
            delegate.clearAll()
        }
    }

    private val logLevel: Int = LOGGER.id

    override fun removeItem(id: AssetId): Image? {
        return delegate.removeItem(id) as Image?
    }

    override fun findItem(id: AssetId): Image? {
        return delegate.findItem(id) as Image?
    }

    override fun containsItem(id: AssetId): Boolean {
        return delegate.containsItem(id)
    }

    override fun iterator(): Iterator<Any?> {
        return delegate.iterator()
    }

    override fun putItem(id: AssetId, asset: Any?) {
        delegate.putItem(id, asset as Image)
    }

    override fun getSnapshot(): AssetPool? {
        return delegate.getSnapshot()
    }

    override fun release() {
    }

    /**
     * Returns the same value on every call: the id read from LOGGER when this instance was built.
     */
    override fun nextId(): Int {
        return logLevel
    }
}
