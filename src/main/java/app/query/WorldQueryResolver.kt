/*
 * Serves an ECS world to effects by handing out command buffers, event readers and writers,
 * resources and entity queries. Event access goes through a ChannelRegistry resource and falls
 * back to empty or no-op objects when the world has none. Queries build a filter from the
 * description, dispatch it with the world's query context, then gather each requested component
 * per entity, keeping the description's component order in the result.
 */
package app.query

import app.coroutines.EffectContext
import app.ecs.EntityId
import ecs.commands.EntityCommands
import app.frame.EntityStore
import app.event.AppScope
import app.event.base.EmptyEventQueue
import app.event.base.EventListener
import app.event.base.EventQueue
import app.event.base.NoOpListener
import app.events3.ChannelRegistry
import app.events3.EventChannel
import app.ids.IdSource
import androidx.collection.keyIterator
import app.rules.RuleFactory
import app.wrap.SizedIterable
import callback2.Registrar
import app.ecs.World
import resources.ResourceKey
import query.QueryDescription
import query.QueryResult

class WorldQueryResolver(
    private val world: World,
    private val queue: Registrar
) : EffectContext {

    /**
     * Commands are queued on the Registrar passed in; the entity store cast throws
     * ClassCastException if the world holds another store type.
     */
    override fun createCommands(): EntityCommands {
        return EntityCommands(queue, world.entityStore as EntityStore)
    }

    /**
     * Without a ChannelRegistry resource, events sent here are dropped rather than failing;
     * otherwise each call wraps the scope's channel in a new EventChannel.
     */
    override fun getWatcher(descriptor: AppScope): EventListener {
        val registry = world.getResource(ChannelRegistry.logger) as ChannelRegistry? ?: return NoOpListener
        return EventChannel(registry.channelFor(descriptor))
    }

    /**
     * Same lookup as getWatcher, but a missing registry yields the shared empty queue, so callers
     * can iterate without null checks.
     */
    override fun getReader(descriptor: AppScope): EventQueue {
        val registry = world.getResource(ChannelRegistry.logger) as ChannelRegistry? ?: return EmptyEventQueue.INSTANCE
        return EventChannel(registry.channelFor(descriptor))
    }

    /**
     * Any descriptor that is not a ResourceKey fails with ClassCastException.
     */
    override fun getResource(descriptor: Any): IdSource? {
        return world.getResource(descriptor as ResourceKey)
    }

    /**
     * Returns null when the entity fails the filter or lacks any requested component.
     */
    override fun resolve(entity: EntityId, description: QueryDescription): QueryResult? {
        val context = world.queryContext
        val filter = description.filter(RuleFactory).also { it.dispatch(context) }
        if (!filter.canHandle(entity)) return null
        // map is inline, so the return null inside it leaves resolve itself: a missing store or a
        // missing entry for this entity aborts the whole lookup.
        return QueryResult(
            entity,
            description.componentsToGet.map { component ->
                context.componentSet.storeFor(component.componentId.value)?.entities
                    ?.get(entity.index) as SizedIterable? ?: return null
            }.toTypedArray()
        )
    }

    /**
     * Lazy: the stores and the filter are fixed when iterate is called, but entities are visited
     * only as the sequence is consumed.
     */
    override fun iterate(description: QueryDescription): Sequence<QueryResult> {
        val context = world.queryContext
        val filter = description.filter(RuleFactory).also { it.dispatch(context) }
        // If any requested component has no store at all, no entity can match, so the sequence is
        // empty.
        val stores = description.componentsToGet.map { value ->
            context.componentSet.storeFor(value.componentId.value)
                ?: return emptySequence()
        }
        // Walk the smallest store and look up the other components per entity; with no component
        // requested, walk every live entity (an even generation).
        val smallest = stores.minByOrNull { it.entities.size() }
        return sequence {
            val indices = smallest?.entities?.keyIterator()
                ?: context.entities.value.filter { it.generation % 2 == 0 }.map { it.index }.iterator()
            for (index in indices) {
                val entity = context.entities.value[index]
                if (!filter.canHandle(entity)) continue
                val components = stores.map { it.entities.get(entity.index) as SizedIterable? }
                // Entities lacking any other requested component are skipped, so requireNoNulls
                // below only narrows the type.
                if (components.any { it == null }) continue
                yield(QueryResult(entity, components.requireNoNulls().toTypedArray()))
            }
        }
    }
}
