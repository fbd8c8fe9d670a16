package app.ecs

import app.ecs.storage.Storages
import app.event.base.EventSource
import app.events3.ChannelRegistry
import app.frame.EntityStore
import app.ids.IdSource
import app.wrap.ComponentId
import app.wrap.SizedIterable
import app.wrap.TypedScope
import lazy.listeners.EmptyEntityListener
import lazy.listeners.TrackerSet
import query.QueryContext
import resources.ResourceKey
import app.ecs.storage.EntityStore as ComponentStore

/**
 * The entity world that the stages run their systems and commands (callback2.Listener) on: the
 * entities ([entityStore]: each slot's id and each entity's component ids), the components of each
 * type (one sparse set per component id, `storages.sparseSets`) and the world's resources
 * (`storages.resources`, by the id each reports). Events go to the queue of their type in the
 * [ChannelRegistry] resource.
 */
class World {
    val entityStore = EntityStore()
    internal val storages = Storages()

    /** The change trackers queries read; WorldBuilder clears them on shutdown. */
    val trackers: TrackerSet = EmptyEntityListener()

    /** What entity queries read: the component stores, the entities and the change trackers. */
    val queryContext = QueryContext(storages.sparseSets, entityStore, trackers)

    /** Stores [resource] under its id; a resource it replaces is released. */
    fun insert(resource: IdSource) {
        val previous = storages.resources.sparse.put(resource.nextId(), resource) as IdSource?
        if (previous != null && previous !== resource) previous.release()
    }

    /** The resource stored under [key], or null while the world holds none. */
    fun getResource(key: ResourceKey): IdSource? = storages.resources.sparse[key.id] as IdSource?

    /** Stores [resource] under its id (as [insert]): the export's renderer sends its clock and frame this way. */
    fun send(resource: IdSource) = insert(resource)

    /** Queues [event] on its type's channel; without a [ChannelRegistry] it goes nowhere. */
    fun emit(event: EventSource) {
        val registry = getResource(ChannelRegistry.logger) as ChannelRegistry? ?: return
        check(registry.channelFor(event.queue).firstQueue().offer(event)) { "Protocol corrupted" }
    }

    /** [entity]'s component of the type [key], or null. */
    fun getComponent(entity: EntityId, key: TypedScope): Any? =
        storages.sparseSets[key.componentId.value]?.entities?.get(entity.index)

    /** Gives [entity] [component], replacing the one of its type it held. */
    fun setComponent(component: SizedIterable, entity: EntityId) {
        val id = component.size()
        entityStore.assign(entity, id)
        storages.sparseSets.storesById.getOrPut(id) { ComponentStore() }.entities.put(entity.index, component)
    }

    /** Takes [entity]'s component of the type [key] away. */
    fun removeComponent(entity: EntityId, key: TypedScope) {
        val id = key.componentId.value
        entityStore.detach(entity, id)
        storages.sparseSets[id]?.removeEntity(entity)
    }

    /**
     * Drops [entity]'s components and frees its slot: the slot's generation turns odd, so the id
     * no longer matches and `EntityCommands.create` may hand the slot out again. An entity that
     * does not hold its slot is left alone.
     */
    fun destroyEntity(entity: EntityId) {
        if (!entityStore.contains(entity)) return
        entityStore.componentsByEntity.remove(entity)?.forEach { id: ComponentId ->
            storages.sparseSets[id.value]?.removeEntity(entity)
        }
        entityStore.value[entity.index] = EntityId(entity.index, entity.generation + 1)
    }
}
