/*
 * Detaches a child without destroying it: it leaves the parent's list, loses its Parent component
 * and a removed event is emitted.
 */
package app.hierarchy

import app.ecs.EntityId
import callback2.Listener
import app.ecs.World
import app.tree.ChildRemovedEvent
import app.utils.removeChild
import tree.Parent

public data class RemoveParent(
	public val child: EntityId
) : Listener {
	public override fun onEvent(world: World) {
		val child: EntityId = this@RemoveParent.child
		val currentParent: Parent?
		currentParent = world.getComponent(child, Parent.KEY) as Parent?
		val entity: EntityId?
		entity = currentParent?.entity
		// A child with no Parent component is left alone and emits nothing.
		if (entity != null) {
			removeChild(world, entity, child)
			world.removeComponent(child, Parent.KEY)
			world.emit(ChildRemovedEvent(child, entity))
		}
	}
}
