package app.asset

import app.asset3.AssetSource

/** Reads an asset's load state under the manager's lock: mode 0 its current value, any other mode the flow. */
class IdKey(private val id: AssetSource, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        val manager = argument as AssetManager2
        return when (mode) {
            0 -> manager.info[id]?.loadState?.value
            else -> manager.info[id]?.loadState
        }
    }
}
