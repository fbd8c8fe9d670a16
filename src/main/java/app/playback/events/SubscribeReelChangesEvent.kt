/*
 * Registers a PlaybackListener under listenerId, which defaults to a fresh random UUID. Data-class
 * equality includes that id, so separately built events differ.
 */
package app.playback.events

import app.event.base.EventSource
import app.playback.PlaybackListener
import app.text.TypeToken
import java.util.UUID

data class SubscribeReelChangesEvent(

    val listenerId: UUID = UUID.randomUUID(),
    val listener: PlaybackListener,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(SubscribeReelChangesEvent::class.java)
    }
}
