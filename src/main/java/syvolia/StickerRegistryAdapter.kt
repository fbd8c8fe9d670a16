package syvolia

import component.Component
import app.store.ClearableStore
import registry.Registry
import resourcetype.ResourceType
import sticker.StickerAsset

/**
 * Wraps a sticker registry as a clearable component.
 */
internal class StickerRegistryAdapter(
    private val delegate: Registry<StickerAsset>,
) : ClearableStore, Registry<StickerAsset> by delegate, Component {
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
        val TYPE = ResourceType(StickerRegistryAdapter::class.java)
    }
}
