/*
 * Wraps a MutableStore, by default a SharedAssetStore typed for OverlayAsset, and forwards every
 * store call to it. Its nextId always returns TYPE's id, clearAll forwards only when the wrapped
 * store is clearable, and release does nothing.
 */
package syvolia

import app.ids.IdSource
import overlay.OverlayAsset
import app.store.ClearableStore
import app.store.MutableStore
import app.store.SharedAssetStore
import resources.ResourceKey
import kotlin.reflect.typeOf

internal class OverlayRegistryAdapter(
    private val delegate: MutableStore = SharedAssetStore(typeOf<OverlayAsset>()),
) : ClearableStore, MutableStore by delegate, IdSource {
    override fun nextId(): Int = TYPE.id

    // Forwards clearing only when the wrapped registry supports it.
    override fun clearAll() {
        if (delegate is ClearableStore) {
            delegate.clearAll()
        }
    }

    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ResourceKey(OverlayRegistryAdapter::class.java)
    }
}
