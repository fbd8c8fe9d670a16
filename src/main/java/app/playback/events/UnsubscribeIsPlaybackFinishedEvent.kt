/*
 * Names a finished-playback subscription by the listenerId that SubscribeIsPlaybackFinishedEvent
 * carried, and reports the shared class key as its queue.
 */
package app.playback.events

import app.event.base.EventSource
import app.text.TypeToken
import java.util.UUID

data class UnsubscribeIsPlaybackFinishedEvent(

    val listenerId: UUID,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(UnsubscribeIsPlaybackFinishedEvent::class.java)
    }
}
