/*
 * Event carrying a Photo plus callback; every instance reports the shared class tag as its queue.
 */
package app.editor.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.media13.Photo

data class NewPhotoEvent(val photo: Photo, val onConsumed: (Any?) -> Any?) : EventSource {
    override val queue get() = key
    companion object {
        val key = ClassTag(NewPhotoEvent::class.java)
    }
}
