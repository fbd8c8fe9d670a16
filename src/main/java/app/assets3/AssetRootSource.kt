package app.assets3

import app.coroutines.withLockSuspending
import app.datatypes.AssetPath
import app.obsalin.AssetSource
import app.state.newHolder
import app.sync2.GuardedValue

class AssetRootSource(private val root: String) : AssetSource {

    private val cache = GuardedValue<AssetIterator?>(newHolder(null))

    override suspend fun loadAsset(): String? {
        // The lock makes reading and incrementing the index atomic across concurrent callers.
        val iteratorHolder = withLockSuspending(cache) {
            // Past the end, the index wraps to 0. With three assets, calls return items 0, 1, 2,
            // 0, and so on. An empty list yields null.
            if (it.index >= it.assets.size) {
                it.index = 0
                // no asset present return null
                if (it.assets.isEmpty()) {
                    return@withLockSuspending null
                }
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
            it.assets.isEmpty()
        }
    }
}
