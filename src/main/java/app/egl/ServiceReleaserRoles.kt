package app.egl

import app.gif.decoder.DelegatingAssetStore

// ServiceReleaser.update's last line: the GIF store (app/gif/decoder/DelegatingAssetStore) waits on
// gif.StorageConfig. This file stays on the left-out list.
object ServiceReleaserRoles {
    fun update(context: EffectContext) {
        context.get(DelegatingAssetStore.LOGGER)?.clearAll()
    }
}
