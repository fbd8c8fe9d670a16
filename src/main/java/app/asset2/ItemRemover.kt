/*
 * Clears one generation-checked entry from an ItemList2 and reports the value it held through a
 * shared Ref.
 */
package app.asset2

import app.asset3.AssetIndex
import app.functional.Absent
import app.functional.Present
import app.util.AppHelpers
import kotlin.jvm.internal.Ref
import options.ItemList2

/** Moves the value at [index] into [removed] if its generation matches [packedKey], then clears the slot. */
class ItemRemover(
    @JvmField val index: Int,
    @JvmField val packedKey: Long,
    @JvmField val removed: Ref.ObjectRef<Any?>,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any {
        val list = receiver as ItemList2<*>
        // An out-of-range index, an empty slot or a different generation gives null here, and then
        // the slot is left untouched.
        val rawEntry = list.getOrNull(index) as StorageEntry2?
        val valid = rawEntry?.takeIf { it.generation == AssetIndex.generation(packedKey).toUInt() }
        // This is written on a mismatch too, as null, so the caller can tell whether anything was
        // taken.
        removed.element = valid?.value
        // Absent is returned unchanged; Present wraps what list.set returns.
        return when (val option = AppHelpers.ofNullable(valid)) {
            is Absent -> option
            is Present -> Present(list.set(index, null))
        }
    }
}
