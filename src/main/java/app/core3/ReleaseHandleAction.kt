package app.core3

import androidx.lifecycle.X_2
import app.format.StringFormatter
import navigation.ResultKey
import state.MutableState2

/**
 * Removes the value stored under [key] from [handle] and, if there was one,
 * passes it to the function held by [callback].
 */
class ReleaseHandleAction(private val key: ResultKey, private val handle: X_2, private val callback: MutableState2<(Any) -> Unit?>) {
    
    fun release() {
        val id = this@ReleaseHandleAction.key.name
        
        val instance = handle.a.remove(id)
        
        StringFormatter.discard(handle.c.remove(id))
        handle.d.remove(id)
        
        // The callback runs only after all three maps dropped the key, and the value!! throws if
        // no function is set.
        instance?.let { callback.value!!.invoke(it) }
    }
}
