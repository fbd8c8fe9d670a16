/*
 * Event carrying a VideoClip and a callback; its queue is a single class-based tag shared by all
 * instances.
 */
package app.edit.state

import app.event.base.EventSource
import app.event.key.ClassTag
import app.event.AppScope
import app.media13.VideoClip

data class NewVideoEvent(
    val video: VideoClip,
    val onConsumed: (Any?) -> Any?
) : EventSource {
    override val queue: AppScope get() = logger

    companion object {
        val logger = ClassTag(NewVideoEvent::class.java)
    }
}
