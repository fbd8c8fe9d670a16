/*
 * Deferred command that removes every component from an entity, one id at a time, with the same
 * steps as Remove.
 */
package ecs.command

import app.ecs.EntityId
import callback2.Listener
import app.ecs.World

internal data class RemoveAll(private val entity: EntityId) : Listener {
  override fun onEvent(world: World) {
    // Loops over a toList copy, so detach may change the record without disturbing the loop. An
    // entity with no entry causes no iterations.
    for (component in world.entityStore.componentsByEntity[entity].orEmpty().toList()) {
      val id = component.value
      world.entityStore.detach(entity, id)
      world.storages.sparseSets[id]?.run { removeEntity(entity) }
    }
  }
}
