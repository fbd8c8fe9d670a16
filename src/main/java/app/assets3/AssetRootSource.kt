package app.assets3

import app.coroutine.ValueHolder
import app.support.AppHelpers
import util.AppHelpers.Companion.withLockSuspending
import app.datatypes.AssetPath
import app.obsalin.AssetSource
import app.sync2.GuardedValue

class AssetRootSource(@JvmField val root: String) : AssetSource {

    private val cache = GuardedValue(ValueHolder())

    // The iterator over queryAppsByName(root), built on first use and kept in the holder (as
    // NextItemLambda and IsEmptyCheck, the compiled forms, do).
    private val ValueHolder.iterator: AssetIterator
        get() = value as AssetIterator? ?: AssetIterator(AppHelpers.queryAppsByName(root)).also { value = it }

    override suspend fun loadAsset(): String? {
        // The lock makes reading and incrementing the index atomic across concurrent callers.
        val iteratorHolder = withLockSuspending(cache) { holder ->
            val it = holder.iterator
            // Past the end every call yields null, as NextItemLambda does, so a sync of the
            // folder ends.
            if (it.index >= it.assets.size) {
                return@withLockSuspending null
            }
            val item = it.assets[it.index] as AssetPath?
            it.index++
            return@withLockSuspending item
        }
        // Returns the path's string value, or null when there are no assets.
        return iteratorHolder?.value
    }

    override suspend fun loadAllAssets(): Boolean {
        // True only when the cached list has no assets.
        return withLockSuspending(cache) {
            it.iterator.assets.isEmpty()
        }
    }
}
