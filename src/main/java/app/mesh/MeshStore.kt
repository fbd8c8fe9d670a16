package app.mesh

import app.asset3.AssetId
import app.ids.IdSource
import store.AssetStore
import app.store.ClearableStore
import app.store.MutableStore
import app.transition.TransitionLoaderFactory

class MeshStore(private val delegate: MutableStore<Mesh> = AssetStore(Mesh::class)) :
    ClearableStore, MutableStore<Mesh> by delegate, IdSource {

    override val componentId: Int = LOG.id

    override fun getItem(id: AssetId): Mesh? = delegate.getItem(id)

    override fun get(id: AssetId): Mesh? = delegate.get(id)

    override fun findItem(id: AssetId): Mesh? = delegate.findItem(id)

    override fun clear() {
        // Does nothing unless the delegate is itself clearable.
        if (delegate is ClearableStore) delegate.clear()
    }

    /**
     * Intentionally empty; the delegate's items stay until clear is called.
     */
    override fun release() {}

    companion object {
        val LOG = TransitionLoaderFactory(MeshStore::class.java)
    }
}
