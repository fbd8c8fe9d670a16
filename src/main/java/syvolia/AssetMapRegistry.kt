/*
 * Keeps a mutable extracted map, a fresh HashMap by default, and as an IdSource returns its TYPE
 * key's id from every nextId.
 */
package syvolia

import app.ids.IdSource
import resources.ResourceKey
import java.util.HashMap

internal class AssetMapRegistry(
    val extracted: MutableMap<Any, Any> = HashMap(),
) : IdSource {
    override fun nextId(): Int = TYPE.id

    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ResourceKey(AssetMapRegistry::class.java)
    }
}
