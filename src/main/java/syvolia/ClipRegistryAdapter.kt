package syvolia

import component.Component
import componenttype.ComponentType
import media.ClipAsset
import app.store.ClearableStore
import registry.Registry

/**
 * Wraps a clip registry as a clearable component.
 */
internal class ClipRegistryAdapter(
    private val delegate: Registry<ClipAsset>,
) : ClearableStore, Registry<ClipAsset> by delegate, Component {
    override val typeId: Int = TYPE.id

    // Forwards clearing only when the wrapped registry supports it.
    override fun clear() {
        if (delegate is ClearableStore) {
            delegate.clear()
        }
    }

    /**
     * Releasing does nothing; contents are only dropped through clear().
     */
    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ComponentType(ClipRegistryAdapter::class.java)
    }
}
