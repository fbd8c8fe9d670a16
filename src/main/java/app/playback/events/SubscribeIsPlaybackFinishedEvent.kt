/*
 * Registers a listener under listenerId, which UnsubscribeIsPlaybackFinishedEvent takes back.
 * Because listenerId defaults to a random UUID, two otherwise equal instances compare unequal.
 */
package app.playback.events

import app.event.base.EventSource
import app.playback.PlaybackListener
import app.text.TypeToken
import java.util.UUID

data class SubscribeIsPlaybackFinishedEvent(

    val listenerId: UUID = UUID.randomUUID(),
    val listener: PlaybackListener,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(SubscribeIsPlaybackFinishedEvent::class.java)
    }
}
