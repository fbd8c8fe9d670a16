package app.query

import app.coroutines.EffectContext
import app.ecs.EntityId
import ecs.commands.EntityCommands
import app.ecs.storage.ComponentSet
import app.frame.EntityStore
import app.event.AppScope
import app.event.base.EmptyEventQueue
import app.event.base.EventListener
import app.event.base.EventQueue
import app.event.base.NoOpListener
import app.events3.ChannelRegistry
import app.events3.EventChannel
import app.ids.IdSource
import callback2.Registrar
import app.ecs.World
import resources.ResourceKey
import query.QueryContext
import query.QueryResult

/**
 * Resolves effect-context requests against one world; commands are queued through the given
 * registrar.
 */
class WorldQueryResolver(
    private val world: World,
    private val queue: Registrar
) : EffectContext {

    override fun createCommands(): EntityCommands {
        return EntityCommands(queue, world.entityStore as EntityStore)
    }

    override fun getWatcher(descriptor: AppScope): EventListener {
        // Without a channel registry resource, watchers get a no-op listener instead of failing.
        val registry = world.getResource(ChannelRegistry.logger) as ChannelRegistry? ?: return NoOpListener
        return EventChannel(registry.channelFor(descriptor))
    }

    override fun getReader(descriptor: AppScope): EventQueue {
        // Without the registry, readers get an empty queue and see no events.
        val registry = world.getResource(ChannelRegistry.logger) as ChannelRegistry? ?: return EmptyEventQueue.INSTANCE
        return EventChannel(registry.channelFor(descriptor))
    }

    override fun getResource(descriptor: Any): IdSource? {
        return world.getResource(descriptor as ResourceKey)
    }
}
