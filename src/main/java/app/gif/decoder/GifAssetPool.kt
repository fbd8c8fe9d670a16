package app.gif.decoder

import app.ids.IdSource
import app.gif.BufferOwner
import app.store.SharedAssetStore
import app.store.ClearableStore
import app.store.MutableStore
import resources.ResourceKey
import kotlin.reflect.typeOf

/**
 * Store slot for GIF assets, backed by a [SharedAssetStore] of [BufferOwner].
 */
class GifAssetPool private constructor(
    private val delegate: MutableStore
) : ClearableStore, MutableStore by delegate, IdSource {
    /**
     * Read from the shared companion logger, so every pool gets the same value, and nextId returns
     * it unchanged on each call.
     */
    private val limit = logger.id

    /**
     * Each pool gets its own new SharedAssetStore.
     */
    constructor() : this(SharedAssetStore(typeOf<BufferOwner>()))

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
        private val logger = ResourceKey(GifAssetPool::class.java)
    }

}
