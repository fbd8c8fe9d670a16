package app.coroutines

import app.ecs.EntityId
import app.event.AppScope
import app.event.base.EventListener
import app.event.base.EventQueue
import app.ids.IdSource
import ecs.commands.EntityCommands
import query.QueryDescription
import query.QueryResult

/**
 * What a system of the entity world sees while its stage runs it (`update(context)`): the world's
 * resources, each looked up by its key (a class's `KEY`, a [resources.ResourceKey]), a reader of the
 * events of one type sent since the last frame, and a watcher that sends events of a type.
 * app/query's WorldQueryResolver answers it for one world.
 * The callers name the same lookups under several names; those forward to [getResource],
 * [getReader], [createCommands] and [iterate].
 */
interface EffectContext {
    /** The resource stored under [descriptor], or null when the world holds none. */
    fun getResource(descriptor: Any): IdSource?

    /** The events of [descriptor]'s type sent since the last frame, oldest first. */
    fun getReader(descriptor: AppScope): EventQueue

    /** Sends events of [descriptor]'s type. */
    fun getWatcher(descriptor: AppScope): EventListener

    /** Commands on the world's entities, run when the stage drains its command buffer. */
    fun createCommands(): EntityCommands

    /** [entity] with its components of [description]'s types, or null (the filter rejects it, or it lacks one). */
    fun resolve(entity: EntityId, description: QueryDescription): QueryResult?

    /** Every entity that holds all of [description]'s component types and passes its filter, lazily. */
    fun iterate(description: QueryDescription): Sequence<QueryResult>

    fun resource(key: Any): IdSource? = getResource(key)

    fun commands(): EntityCommands = createCommands()

    fun query(description: QueryDescription): Sequence<QueryResult> = iterate(description)

    fun resolve(key: Any): IdSource? = getResource(key)

    fun get(key: Any): IdSource? = getResource(key)

    fun getResourceOrNull(key: Any): IdSource? = getResource(key)

    fun events(descriptor: AppScope): EventQueue = getReader(descriptor)

    fun getEventQueue(descriptor: AppScope): EventQueue = getReader(descriptor)

    fun getEvents(descriptor: AppScope): EventQueue = getReader(descriptor)
}
