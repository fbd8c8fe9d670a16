/*
 * Carries a Channel of nullable LayerUpdate values; every instance returns the class-wide
 * EventTypeKey as its queue.
 */
package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import kotlinx.coroutines.channels.Channel

internal data class ListenLayerUpdatesEvent(val channel: Channel<LayerUpdate?>) : EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = EventTypeKey(ListenLayerUpdatesEvent::class.java)
    }
}
