/*
 * Event carrying only a completion callback, queued under the class tag shared by all instances.
 */
package app.editor.event

import app.event.base.EventSource
import app.event.key.ClassTag

data class DeletePhotoEvent(val onConsumed: (Any?) -> Any?) : EventSource {
    override val queue get() = key
    companion object {
        val key = ClassTag(DeletePhotoEvent::class.java)
    }
}
