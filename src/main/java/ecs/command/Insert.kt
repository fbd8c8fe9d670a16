/*
 * Deferred command that attaches a component to an entity. It records the component on the entity,
 * then stores it in a sparse-set store, creating that store on first use.
 */
package ecs.command

import app.ecs.EntityId
import app.ecs.storage.EntityStore
import app.wrap.SizedIterable as Component
import callback2.Listener
import app.ecs.World

internal data class Insert(
    private val entity: EntityId,
    private val component: Component,
) : Listener {
  override fun onEvent(world: World) {
    // component.size() is the key for both the entity record and the store map.
    val index = component.size()
    world.entityStore.assign(entity, index)
    world.storages.sparseSets.storesById.run {
      getOrPut(component.size()) { EntityStore() }.run {
        entities.put(entity.index, component)
      }
    }
  }
}
