package app.gif.decoder

import app.asset2.AssetPool
import app.gif.BufferOwner
import app.metrics.PlaybackMetrics
import app.store.AssetStore
import app.store.ClearableStore
import app.store.MutableStore

/**
 * Store slot for GIF assets, backed by an [AssetStore] of [BufferOwner].
 */
class GifAssetPool private constructor(
    private val delegate: MutableStore<BufferOwner>
) : ClearableStore, MutableStore<BufferOwner> by delegate, AssetPool {
    /**
     * Read from the shared companion logger, so every pool gets the same value, and nextId returns
     * it unchanged on each call.
     */
    private val limit = logger.limit

    /**
     * Each pool gets its own new AssetStore.
     */
    constructor() : this(AssetStore(BufferOwner::class))

    override fun nextId() = limit

    // Clears only when the backing store supports clearing.
    override fun clearAll() {
        val store = delegate
        if (store is ClearableStore) {
            store.clearAll()
        }
    }

    override fun release() = Unit

    companion object {
        private val logger = PlaybackMetrics(GifAssetPool::class.java)
    }

}
