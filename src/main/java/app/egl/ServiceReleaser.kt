package app.egl

import systems.draberex.ClickListener
import app.coroutines.EffectContext
import app.gif.decoder.DelegatingAssetStore
import syvolia.SyvoLiaAdapter
import syvolia.ClipRegistryAdapter
import syvolia.OverlayRegistryAdapter
import syvolia.StickerRegistryAdapter
import assets.AssetStoreDelegate

object ServiceReleaser : ClickListener {
    /**
     * Each registry is found by its LOGGER key. Any that are missing from the context are skipped,
     * and the rest are still cleared.
     */
    override fun update(context: EffectContext) {
        context.get(AssetStoreDelegate.LOGGER)?.clearAll()
        context.get(OverlayRegistryAdapter.LOGGER)?.clearAll()
        context.get(StickerRegistryAdapter.LOGGER)?.clearAll()
        context.get(ClipRegistryAdapter.LOGGER)?.clearAll()
        context.get(SyvoLiaAdapter.LOGGER)?.clearAll()
        context.get(DelegatingAssetStore.LOGGER)?.clearAll()
    }
}
