/*
 * Event carrying a Long seek position and a completion callback. Its queue is the shared class
 * key.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken

class SeekEvent(

    val position: Long,
    val onConsumed: () -> Any?,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(SeekEvent::class.java)
    }
}
