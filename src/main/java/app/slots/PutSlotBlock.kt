package app.slots

import app.asset2.StorageEntry2
import app.asset3.AssetIndex
import app.functional.Present
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.PersistentList

/**
 * Puts [asset] in the slot of the packed id [index] (position = index - 65536, the list grown with
 * empty slots up to it), under the id's generation. [previous] gets what the slot held under that
 * generation; [added] stays true only when it held nothing.
 */
class PutSlotBlock(
    private val index: Long,
    private val added: Ref.BooleanRef,
    private val previous: Ref.ObjectRef<Any?>,
    private val asset: Any?,
) : (Any?) -> Any? {
    override fun invoke(list: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        var slots = list as PersistentList<Any?>
        val position = index.toInt() - 65536
        val generation = AssetIndex.generation(index).toUInt()
        while (slots.size <= position) slots = slots.add(null)
        val old = (slots[position] as StorageEntry2?)?.takeIf { it.generation == generation }?.value
        previous.element = old
        added.element = old == null
        return Present(slots.set(position, StorageEntry2(asset, generation)))
    }
}
