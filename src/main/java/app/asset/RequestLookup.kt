/*
 * Returns the operations registered for the drop event's type, or null if there are none; every
 * mode does the same lookup.
 */
package app.asset

import app.asset2.DropEvent

class RequestLookup(private val request: DropEvent, private val mode: Int) : (AssetManager2) -> Any? {
    override fun invoke(manager: AssetManager2): Any? =
        when (mode) {
            0 -> manager.registeredAssets[request.type]
            else -> manager.registeredAssets[request.type]
        }
}
