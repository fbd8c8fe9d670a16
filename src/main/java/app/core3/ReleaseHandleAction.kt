package app.core3

import androidx.lifecycle.SavedStateHandle as X_2
import app.format.StringFormatter
import results.ResultKey
import runtime.MutableState2

/**
 * Removes the value stored under [key] from [handle] and, if there was one,
 * passes it to the function held by [callback].
 */
class ReleaseHandleAction(private val key: ResultKey<*>, private val handle: X_2, private val callback: MutableState2<(Any) -> Unit?>) {
    
    fun release() {
        val id = this@ReleaseHandleAction.key.name
        
        // SavedStateHandle.remove drops the key from its values, live data and flows.
        val instance = handle.remove<Any>(id)
        
        // The callback runs only after the handle dropped the key, and the value!! throws if
        // no function is set.
        instance?.let { callback.value!!.invoke(it) }
    }
}
