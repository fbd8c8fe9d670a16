package app.coroutines2

import app.coroutines.EffectContext
import app.ecs.EntityId
import app.event.base.EventListener
import app.event.base.EventQueue
import app.ids.IdSource
import app.keys.TypeKey
import app.query.WorldQueryResolver
import resources.ResourceKey
import app.world.EffectMetadata
import ecs.commands.EntityCommands
import query.QueryDescription
import query.QueryResult

/**
 * Adapts a WorldQueryResolver to EffectMetadata, forwarding every member to a differently named
 * resolver method. It is the resolver's EffectContext too, as the layer builders read resources and
 * queue commands on the store a task is handed.
 */
class DelegatingEntityStore(
   private val delegate: WorldQueryResolver
) : EffectMetadata, EffectContext by delegate {

    /**
     * Each call asks the delegate for commands through createCommands.
     */
    override fun child(): EntityCommands {
        return delegate.createCommands()
    }

    override fun watcher(descriptor: TypeKey): EventListener {
        return delegate.getWatcher(descriptor)
    }

    override fun reader(descriptor: TypeKey): EventQueue {
        return delegate.getReader(descriptor)
    }

    override fun acquire(descriptor: ResourceKey): IdSource? {
        return delegate.getResource(descriptor)
    }

    /**
     * Holds no state of its own, so each result comes straight from the delegate.
     */
    override fun resolve(entity: EntityId, description: QueryDescription): QueryResult? {
        return delegate.resolve(entity, description)
   }

    /**
     * The sequence is whatever iterate returns, passed through unchanged.
     */
    override fun query(description: QueryDescription): Sequence<QueryResult> {
        return delegate.iterate(description)
    }
}
