/*
 * Reads a source's load state from the manager: mode 0 gives its current value, other modes a
 * read-only StateFlow; an unknown source gives null.
 */
package app.asset

import app.asset3.AssetSource
import kotlinx.coroutines.flow.asStateFlow

class IdStateLookup(private val id: AssetSource, private val mode: Int) : (AssetManager2) -> Any? {
    override operator fun invoke(context: AssetManager2): Any? =
        when (mode) {
            0 -> context.info[id]?.loadState?.value
            else -> context.info[id]?.loadState?.asStateFlow()
        }
}
