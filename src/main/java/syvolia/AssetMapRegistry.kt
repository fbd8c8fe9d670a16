package syvolia

import component.Component
import componenttype.ComponentType
import java.util.HashMap

/**
 * Each instance gets its own new HashMap unless one is passed in; HashMap is unsynchronized.
 */
internal class AssetMapRegistry(
    val extracted: MutableMap<Any, Any> = HashMap(),
) : Component {
    override val typeId: Int = TYPE.id

    override fun release() {}

    companion object {
        @JvmField
        val TYPE = ComponentType(AssetMapRegistry::class.java)
    }
}
