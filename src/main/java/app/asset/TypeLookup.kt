package app.asset

import app.types.AssetType

/**
 * Both modes read the same registered entry for the stored type.
 */
class TypeLookup(private val type: AssetType, private val mode: Int) : (AssetManager2) -> Any? {
    override fun invoke(manager: AssetManager2): Any? =
        when (mode) {
            0 -> manager.registeredAssets[type]
            else -> manager.registeredAssets[type]
        }
}
