/*
 * Maps integer type ids to DualQueue channels and resolves an AppScope to its channel, throwing
 * IllegalStateException when none is registered.
 */
package app.events3

import app.event.AppScope
import app.event.base.EventTypeId
import app.ids.IdSource
import resources.ResourceKey

class ChannelRegistry : IdSource {

    val channels = HashMap<Int, DualQueue>()
    val channelCount = logger.id

    fun channelFor(descriptor: AppScope): DualQueue =
        channels[(descriptor.value as EventTypeId).value]
            ?: error("Event $descriptor is not initialized")

    override fun release() {}

    override fun nextId(): Int {
        // Same value on each call: the id read from logger when the registry was constructed.
        return channelCount
    }

    companion object {
        @JvmField
        val logger = ResourceKey(ChannelRegistry::class.java)
    }
}
