package app.append

import app.asset2.StorageEntry2
import app.functional.Present
import kotlinx.collections.immutable.PersistentList

/** Appends [asset] as a new slot of generation 0 to a slot list (the update a SharedSlotTable's snapshot takes). */
class AppendAssetBlock(private val asset: Any?, kind: Int) : (Any?) -> Any? {
    override fun invoke(list: Any?): Any? = Present((list as PersistentList<*>).add(StorageEntry2(asset, 0u)))
}
