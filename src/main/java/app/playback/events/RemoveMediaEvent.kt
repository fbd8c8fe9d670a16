/*
 * Event asking to remove the media in slot slotId. Every instance reports the companion's shared
 * TypeToken key as its queue.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken
import java.util.UUID

data class RemoveMediaEvent(

    val slotId: UUID,
    val onConsumed: () -> Any?,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(RemoveMediaEvent::class.java)
    }
}
