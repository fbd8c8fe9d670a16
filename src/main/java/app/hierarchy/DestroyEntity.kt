/*
 * Destroys an entity and all its descendants breadth-first: a queue seeded with the direct
 * children grows as each dequeued entity adds its own children, and the root is destroyed last.
 */
package app.hierarchy

import app.ecs.EntityId
import callback2.Listener
import app.ecs.World
import tree.Children

public class DestroyEntity(
	public val entity: EntityId
) : Listener {
	public override fun onEvent(world: World) {
		// 子孫を順に取り出して破棄する
		val entitiesToDestroy: ArrayDeque<EntityId>
		entitiesToDestroy = ArrayDeque()
		val oldChildren: Children?
		oldChildren = world.getComponent(entity, Children.KEY) as Children?
		val children: List<EntityId>?
		children = oldChildren?.children
		if (children != null) {
			Children(children).toCollection(entitiesToDestroy)
		}
		world.removeComponent(entity, Children.KEY)
		// Root R with [A, B] and A with [C] destroys A, B, C, then R.
		while (entitiesToDestroy.isNotEmpty()) {
			val nextEntity: EntityId = entitiesToDestroy.removeFirstOrNull() ?: continue
			val nextChildren = world.getComponent(nextEntity, Children.KEY) as Children?
			val children: List<EntityId>?
			children = nextChildren?.children
			if (children != null) {
				Children(children).toCollection(entitiesToDestroy)
			}
			world.destroyEntity(nextEntity)
		}
		world.destroyEntity(entity)
	}
}
