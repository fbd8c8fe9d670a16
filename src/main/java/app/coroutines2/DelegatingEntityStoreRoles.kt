package app.coroutines2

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

// Left out of the build: the entity queries of DelegatingEntityStore, moved here verbatim;
// they forward to WorldQueryResolver's resolve/iterate (WorldQueryResolverRoles.kt).
class DelegatingEntityStore(
   private val delegate: WorldQueryResolver
) : EffectMetadata {
    /**
     * Holds no state of its own, so each result comes straight from the delegate.
     */
    override fun resolve(entity: EntityId, description: QueryDescription): QueryResult {
        return delegate.resolve(entity, description)
   }

    /**
     * The sequence is whatever iterate returns, passed through unchanged.
     */
    override fun query(description: QueryDescription): Sequence<QueryResult> {
        return delegate.iterate(description)
    }
}
