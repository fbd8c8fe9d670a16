/*
 * Stores meshes by asset id, passing every store call to a delegate (by default a shared asset
 * store typed for Mesh) and casting returned items back to Mesh. nextId returns whatever LOG.id
 * holds. clearAll empties the delegate only when it supports clearing.
 */
package app.mesh

import app.asset3.AssetId
import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import app.store.SharedAssetStore
import app.transition.TransitionLoaderFactory
import kotlin.reflect.typeOf

class MeshStore(private val delegate: MutableStore = SharedAssetStore(typeOf<Mesh>())) :
    ClearableStore, MutableStore by delegate, IdSource {

    override fun nextId(): Int = LOG.id

    /**
     * The cast to nullable Mesh throws ClassCastException if the delegate returns a non-Mesh item.
     */
    override fun getItem(id: AssetId): Mesh? = delegate.getItem(id) as Mesh?

    override fun removeItem(id: AssetId): Mesh? = delegate.removeItem(id) as Mesh?

    override fun findItem(id: AssetId): Mesh? = delegate.findItem(id) as Mesh?

    override fun clearAll() {
        if (delegate is ClearableStore) delegate.clearAll()
    }

    /**
     * Intentionally empty; the delegate's items stay until clearAll is called.
     */
    override fun release() {}

    companion object {
        val LOG = TransitionLoaderFactory(MeshStore::class.java)
    }
}
