package syvolia

import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import resources.ResourceKey

/**
 * Wraps a media asset registry so it can act as a component and be cleared.
 */
internal class SyvoLiaAdapter(
    private val delegate: MutableStore,
) : ClearableStore, MutableStore by delegate, IdSource {
    /**
     * All instances share the id of the one TYPE.
     */
    override fun nextId(): Int = TYPE.id

    // Forwards clearing only when the wrapped registry supports it.
    override fun clearAll() {
        if (delegate is ClearableStore) {
            delegate.clearAll()
        }
    }

    /**
     * Releasing does nothing; contents are only dropped through clearAll().
     */
    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ResourceKey(SyvoLiaAdapter::class.java)
    }
}
