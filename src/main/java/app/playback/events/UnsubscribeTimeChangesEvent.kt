/*
 * Unsubscribe event that carries a listener id; its queue is KEY, one type token for this class
 * that every instance shares.
 */
package app.playback.events

import app.event.ListenerUnsubscribeEvent
import app.text.TypeToken
import java.util.UUID

data class UnsubscribeTimeChangesEvent(
    val listenerId: UUID
) : ListenerUnsubscribeEvent {
    override val queue: TypeToken = KEY
    companion object {
        val KEY = TypeToken(UnsubscribeTimeChangesEvent::class.java)
    }

}
