package assetstores

import app.asset.player.FramePlayerHandle
import app.ids.IdSource
import app.store.ClearableStore
import app.store.MutableStore
import app.store.SharedAssetStore
import resources.ResourceKey
import kotlin.reflect.typeOf

/**
 * The world's store of prepared video players ([FramePlayerHandle]s), as the video player plug-in
 * (PluginHost kind 3) inserts it.
 */
class VideoPlayerAssets(
    private val delegate: MutableStore = SharedAssetStore(typeOf<FramePlayerHandle>()),
) : ClearableStore, MutableStore by delegate, IdSource {
    override fun nextId(): Int = Key.id

    // Forwards clearing only when the wrapped store supports it.
    override fun clearAll() {
        if (delegate is ClearableStore) {
            delegate.clearAll()
        }
    }

    override fun release() {}

    companion object {
        @JvmField
        val Key = ResourceKey(VideoPlayerAssets::class.java)
    }
}
