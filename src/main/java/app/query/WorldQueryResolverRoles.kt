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
import app.rules.RuleFactory
import callback2.Registrar
import app.ecs.World
import resources.ResourceKey
import query.QueryContext
import query.QueryDescription
import query.QueryResult

// Left out of the build: WorldQueryResolver's entity queries, moved here verbatim from
// WorldQueryResolver.kt. They wait on World.queryContext (written nowhere) and on
// query/QueryDescription.kt's other version (filter: QueryFilterScope.() -> Unit, ComponentId<*>).
class WorldQueryResolver(
    private val world: World,
    private val queue: Registrar
) : EffectContext {
    override fun resolve(entity: EntityId, description: QueryDescription): QueryResult? {
        val context = world.queryContext
        // The filter is bound to the world's filter context before any entity is checked.
        val filter = description.filter(RuleFactory.instance).also { it.dispatch(context.filterContext as QueryContext) }
        // Returns null if the filter rejects the entity or any requested store or component is
        // missing; components keep the requested order.
        if (!filter.canHandle(entity)) return null
        return QueryResult(
            entity,
            description.getComponentsToGet().map { component ->
                (context.getQueryContext() as ComponentSet).storeFor(component.getComponentId().getValue())?.getEntities()
                    ?.get(entity.id) ?: return null
            }.toTypedArray()
        )
    }

    override fun iterate(description: QueryDescription): Sequence<Any?> {
        val context = world.queryContext
        val filter = description.filter(RuleFactory.instance).also { it.dispatch(context.filterContext as QueryContext) }
        // If any requested component has no store, nothing can match, so the whole result is
        // empty.
        val stores = description.getComponentsToGet().map { value ->
            (context.getQueryContext() as ComponentSet).storeFor(value.getComponentId().getValue())
                ?: return emptySequence()
        }
        // Walk the smallest store and look up the other components per entity
        val smallest = stores.minBy { it.getEntities().size }
        // Lazy: the filter check and component lookups run only as the sequence is consumed.
        return sequence {
            val entities = smallest.getEntities()
            for (item in entities) {
                val entity = EntityId(entities.indexOf(item).toUInt())
                if (!filter.canHandle(entity)) continue
                val components = stores.map { it.getEntities().get(entity.id) }
                // Entities lacking any requested component are skipped.
                if (components.any { it == null }) continue
                yield(QueryResult(entity, components.requireNoNulls().toTypedArray()))
            }
        }
    }
}
