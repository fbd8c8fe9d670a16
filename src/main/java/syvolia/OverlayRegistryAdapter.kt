package syvolia

import component.Component
import overlay.OverlayAsset
import app.store.ClearableStore
import registry.Registry
import registry.createRegistry
import resourcetype.ResourceType

/**
 * Wraps an overlay registry as a clearable component.
 */
internal class OverlayRegistryAdapter(
    private val delegate: Registry<OverlayAsset> = createRegistry(OverlayAsset::class),
) : ClearableStore, Registry<OverlayAsset> by delegate, Component {
    override val typeId: Int = TYPE.id

    // Forwards clearing only when the wrapped registry supports it.
    override fun clear() {
        if (delegate is ClearableStore) {
            delegate.clear()
        }
    }

    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ResourceType(OverlayRegistryAdapter::class.java)
    }
}
