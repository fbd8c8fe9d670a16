package app.world

import app.ecs.EntityId
import app.event.base.EventListener
import app.event.base.EventQueue
import app.ids.IdSource
import app.keys.TypeKey
import ecs.commands.EntityCommands
import query.QueryDescription
import query.QueryResult
import resources.ResourceKey

/**
 * What a coroutine system of the entity world sees (`invokeSystem`'s receiver): the members
 * `app.coroutines2.DelegatingEntityStore` forwards to its stage's WorldQueryResolver.
 */
interface EffectMetadata {
    /** Commands queued on the stage, run when it drains them. */
    fun child(): EntityCommands

    fun watcher(descriptor: TypeKey): EventListener

    fun reader(descriptor: TypeKey): EventQueue

    fun acquire(descriptor: ResourceKey): IdSource?

    /** [entity] with its components of [description]'s types, or null (the filter rejects it, or it lacks one). */
    fun resolve(entity: EntityId, description: QueryDescription): QueryResult?

    /** Every entity that holds all of [description]'s component types and passes its filter. */
    fun query(description: QueryDescription): Sequence<QueryResult>
}
