package app.frame

import app.ecs.EntityId
import app.wrap.ComponentId
import java.util.TreeSet

/**
 * The world's entities: [value] holds each slot's current id (an even generation is a live
 * entity, an odd one a freed slot that a new entity may take), [freeIndices] the slots handed out
 * by `EntityCommands.create`/`reserve` that the stage has not applied yet, and
 * [componentsByEntity] the component ids each entity holds.
 */
class EntityStore {
    val value = ArrayList<EntityId>()
    val freeIndices = TreeSet<Int>()
    val componentsByEntity = HashMap<EntityId, MutableList<ComponentId>>()

    /** Whether [entity] holds its slot: the slot's current id is this one. */
    fun contains(entity: EntityId): Boolean = value.getOrNull(entity.index) == entity

    /** Records that [entity] holds a component of id [componentId] (once). */
    fun assign(entity: EntityId, componentId: Int) {
        val ids = componentsByEntity.getOrPut(entity) { ArrayList() }
        val id = ComponentId(componentId)
        if (id !in ids) ids.add(id)
    }

    /** Drops the component id [componentId] from [entity]'s list. */
    fun detach(entity: EntityId, componentId: Int) {
        componentsByEntity[entity]?.remove(ComponentId(componentId))
    }
}
