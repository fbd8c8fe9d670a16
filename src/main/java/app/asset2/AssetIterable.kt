package app.asset2

import app.debug.DispatchFunction
import app.snapshot.DataSnapshot
import options.ItemList

/** Iterates the snapshot's list, skipping entries that map to null. */
class AssetIterable(@JvmField val snapshot: DataSnapshot) : Iterable<Any> {
    @JvmField
    val assetList = snapshot.items as ItemList<*>

    /**
     * Lazy: each iterator walks the list again and drops entries the mapping turns into null.
     */
    override operator fun iterator(): Iterator<Any> =
        assetList.asSequence()
            .mapNotNull(DispatchFunction(1))
            .iterator()

    override fun toString(): String = snapshot.toString()
}
