/*
 * Exposes a debounced Boolean that is true when enabledFlow and activeFlow are both true and, when
 * a condition is given, its wrapped flow also yields true. nextId reports the factory key's id as
 * this holder's id, and release does nothing.
 */
package app.flow

import app.ids.IdSource
import app.transition.TransitionLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class ReelStateHolder(scope: CoroutineScope, condition: StateFlow<*>?) : IdSource {
    val enabledFlow: MutableStateFlow<Boolean>

    val activeFlow: MutableStateFlow<Boolean>
    @Volatile
    var closed: Boolean = false
    val stateFlow: StateFlow<Boolean>
    val queue: ArrayList<Any?> = ArrayList()
    val pending: ArrayList<Any?> = ArrayList()
    val priority: Int = KEY.id

    init {
        enabledFlow = MutableStateFlow(false)
        activeFlow = MutableStateFlow(false)

        // true only while both flags (and the optional condition) hold; true values are held back briefly
        val wrapped = condition?.let { SuspendFlow(it, 0) as Flow<Boolean> }
        val combined: Flow<Boolean> = combine(enabledFlow, activeFlow, Boolean::and)
        val flow = if (wrapped != null) combine(combined, wrapped, Boolean::and) else combined
        // onEach waits 160 ms on each true before passing it downstream, while false passes at
        // once; stateIn with Eagerly starts collecting in scope immediately, with initial value
        // false.
        this.stateFlow = flow.onEach { debounceSuspend(it) }.stateIn(scope, SharingStarted.Eagerly, false)
    }

    override fun nextId(): Int = priority

    override fun release() {}

    companion object {
        @JvmField
        val KEY: TransitionLoaderFactory = TransitionLoaderFactory(ReelStateHolder::class.java)
    }
}
