package syvolia

import component.Component
import componenttype.ComponentType
import media.MediaAsset
import app.store.ClearableStore
import registry.Registry

/**
 * Wraps a media asset registry so it can act as a component and be cleared.
 */
internal class SyvoLiaAdapter(
    private val delegate: Registry<MediaAsset>,
) : ClearableStore, Registry<MediaAsset> by delegate, Component {
    /**
     * All instances share the id of the one TYPE.
     */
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
        val TYPE = ComponentType(SyvoLiaAdapter::class.java)
    }
}
