/*
 * Event asking to swap the media in slot slotId for the media at uri. All instances share the
 * companion's TypeToken key as their queue.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken
import java.util.UUID

data class ReplaceMediaEvent(

    val slotId: UUID,
    val uri: String,
    val onConsumed: () -> Any?,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(ReplaceMediaEvent::class.java)
    }
}
