/*
 * Carries a callback taking a nullable SelectionState; all instances return one shared ClassTag as
 * their queue.
 */
package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

internal class SelectionGestureEvent(val onSelection: (SelectionState?) -> Any?) : EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = ClassTag(SelectionGestureEvent::class.java)
    }
}
