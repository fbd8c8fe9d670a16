/*
 * Returns the operations registered in the manager for a fixed type, or null if none; every mode
 * does the same lookup.
 */
package app.asset

import app.types.AssetType

class TypeLookup(private val type: AssetType, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        val manager = argument as AssetManager2
        return when (mode) {
            0 -> manager.registeredAssets[type]
            else -> manager.registeredAssets[type]
        }
    }
}
