/*
 * Event asking to place the media at uri into slot slotId. Each instance reports the companion's
 * shared TypeToken key as its queue.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken
import java.util.UUID

data class AddMediaEvent(

    val slotId: UUID,
    val uri: String,
    val onConsumed: () -> Any?,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(AddMediaEvent::class.java)
    }
}
