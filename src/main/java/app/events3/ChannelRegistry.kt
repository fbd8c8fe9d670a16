package app.events3

import app.android.Logger2
import app.event.AppScope
import app.event.base.EventTypeId
import app.ids.IdSource
import s.O_2

class ChannelRegistry : IdSource {

    val channels = O_2<DualQueue>(0)
    val channelCount = logger.id

    /**
     * Fails with IllegalStateException when no queue is stored under the event type's id.
     */
    fun channelFor(descriptor: AppScope): DualQueue =
        channels.d((descriptor.eventType as EventTypeId).value)
            ?: error("Event $descriptor is not initialized")

    override fun release() {}

    /**
     * Always the same value, read from logger.id once at construction.
     */
    override fun nextId(): Int {
        return channelCount
    }

    companion object {
        @JvmField
        val logger = Logger2(ChannelRegistry::class.java)
    }
}
