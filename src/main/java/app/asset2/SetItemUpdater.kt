package app.asset2

import app.asset3.AssetIndex
import app.functional.Present
import options.ItemList2

/** Stores [value] in the slot addressed by [key], tagged with the generation of [packedKey]. */
class SetItemUpdater(
    @JvmField val key: AssetIndex,
    @JvmField val value: Any?,
    @JvmField val packedKey: Long,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any {
        val list = receiver as ItemList2<*>
        val storageIndex = key.index.toInt()
        val gen = AssetIndex.generation(packedKey)
        // Storing the generation lets ItemRemover ignore a key whose generation no longer matches.
        // Storage index 65536 maps to position 0.
        return Present(list.set(storageIndex - 65536, StorageEntry2(value, gen.toUInt())))
    }
}
