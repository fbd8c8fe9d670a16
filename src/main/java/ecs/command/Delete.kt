/*
 * Deferred command that destroys one entity when it is run against a world.
 */
package ecs.command

import app.ecs.EntityId
import callback2.Listener
import app.ecs.World

internal data class Delete(private val entity: EntityId) :
    Listener {
  override fun onEvent(world: World) {
    entity.also(world::destroyEntity)
  }
}
