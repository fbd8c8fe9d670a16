package results

import androidx.lifecycle.SavedStateHandle

/**
 * A result a screen hands back to the screen below it, stored under [name] in that entry's
 * SavedStateHandle.
 */
class ResultKey<T>(val name: String, val kind: Int) {
    fun set(handle: SavedStateHandle, value: T) {
        handle[name] = value
    }
}
