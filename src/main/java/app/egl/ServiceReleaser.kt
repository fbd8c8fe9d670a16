package app.egl

import systems.draberex.ClickListener
import app.coroutines.EffectContext
import app.store.ClearableStore
import syvolia.SyvoLiaAdapter
import syvolia.ClipRegistryAdapter
import syvolia.OverlayRegistryAdapter
import syvolia.StickerRegistryAdapter
import assets.AssetStoreDelegate

object ServiceReleaser : ClickListener {
    /**
     * Each registry is found by its key. Any that are missing from the context are skipped,
     * and the rest are still cleared.
     */
    override fun update(context: EffectContext) {
        (context.get(AssetStoreDelegate.LOGGER) as ClearableStore?)?.clearAll()
        (context.get(OverlayRegistryAdapter.TYPE) as ClearableStore?)?.clearAll()
        (context.get(StickerRegistryAdapter.TYPE) as ClearableStore?)?.clearAll()
        (context.get(ClipRegistryAdapter.TYPE) as ClearableStore?)?.clearAll()
        (context.get(SyvoLiaAdapter.TYPE) as ClearableStore?)?.clearAll()
        // The GIF store's line (DelegatingAssetStore, still out) waits in ServiceReleaserRoles.kt.
    }
}
