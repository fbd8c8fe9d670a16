/*
 * Moves a batch of children under one parent: each is re-parented and detached from any different
 * old parent, then the parent's Children list is rewritten with the batch last, in the given
 * order.
 */
package app.hierarchy

import app.ecs.EntityId
import callback2.Listener
import app.ecs.World
import app.tree.ChildMovedEvent
import app.utils.removeChild
import app.utils.setParent
import tree.Children

public data class PushChildren(
	public val parent: EntityId,
	public val children: ArrayList<EntityId>
) : Listener {
	public override fun onEvent(world: World) {
		var children: List<EntityId> = children
		for (child in children) {
			val previousParent: EntityId?
			previousParent = setParent(world, child, parent)
			// Only children that already had another parent are detached and emit an event; new children
			// emit nothing here.
			if (previousParent != null && previousParent != parent) {
				removeChild(world, previousParent, child)
				world.emit(ChildMovedEvent(child, previousParent, parent))
			}
		}
		val currentChildren: Children?
		currentChildren = world.getComponent(parent, Children.KEY) as Children?
		val oldArray: List<EntityId>?
		oldArray = currentChildren?.children
		// Old [a, b, c] pushed with [b, d] gives [a, c, b, d], so a child already here moves to
		// the end; with no old list the batch is stored as given.
		if (oldArray != null) {
			val array = oldArray.toMutableList()
			// 既存の子から追加分を除き、追加分を末尾に並べる
			array.retainAll { it !in this@PushChildren.children }
			array.addAll(children)
			children = array
		}
		world.setComponent(Children(children), parent)
	}
}
