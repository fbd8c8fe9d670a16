package syvolia

import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import resources.ResourceKey

/**
 * Wraps a clip registry as a clearable component.
 */
internal class ClipRegistryAdapter(
    private val delegate: MutableStore,
) : ClearableStore, MutableStore by delegate, IdSource {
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
        val TYPE = ResourceKey(ClipRegistryAdapter::class.java)
    }
}
