/*
 * Event pairing one buffer update with an optional layer id and callback, queued under a shared
 * class tag.
 */
package app.editor.event

import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

data class UpdatePhotoEvent(val update: BufferTracker, val layerId: UUID?, val onConsumed: (Any?) -> Unit) : EventSource {
    override val queue get() = key
    companion object {
        val key = ClassTag(UpdatePhotoEvent::class.java)
    }
}
