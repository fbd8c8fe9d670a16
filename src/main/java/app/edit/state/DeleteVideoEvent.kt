/*
 * Event carrying only a callback, routed by a tag built from its own class.
 */
package app.edit.state

import app.event.base.EventSource
import app.event.key.ClassTag
import app.event.AppScope

data class DeleteVideoEvent(val onConsumed: (Any?) -> Any?) : EventSource {
    override val queue: AppScope get() = logger

    /**
     * One tag shared by every instance.
     */
    companion object {
        val logger = ClassTag(DeleteVideoEvent::class.java)
    }
}
