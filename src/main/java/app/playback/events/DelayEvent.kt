/*
 * Event carrying a nullable delay duration and an onConsumed callback. Every instance reports the
 * same companion key as its queue.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken
import kotlin.time.Duration

class DelayEvent(

    val duration: Duration?,
    val onConsumed: () -> Unit,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(DelayEvent::class.java)
    }
}
