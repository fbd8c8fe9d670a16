/*
 * Deferred command that detaches one component from an entity and drops the entity from that
 * component's sparse set.
 */
package ecs.command

import app.ecs.EntityId
import app.wrap.TypedScope
import callback2.Listener
import app.ecs.World

internal data class Remove(
    private val entity: EntityId,
    private val component: TypedScope,
) : Listener {
  override fun onEvent(world: World) {
    val unwrap = component.componentId.value
    world.entityStore.detach(entity, unwrap)
    // If no sparse set exists for this id, the removal step is skipped.
    world.storages.sparseSets[unwrap]?.run { removeEntity(entity) }
  }
}
