/*
 * Attaches a child to a parent: re-parents it, detaches it from any different old parent, emits a
 * moved or added event, then appends it to the parent's Children list.
 */
package app.hierarchy

import app.ecs.EntityId
import callback2.Listener
import app.tree.ChildAddedEvent
import app.tree.ChildMovedEvent
import app.ecs.World
import app.utils.removeChild
import app.utils.setParent
import tree.Children

public data class AddChild(
	public val parent: EntityId,
	public val child: EntityId
) : Listener {
	public override fun onEvent(world: World) {
		val parent: EntityId = this@AddChild.parent
		val child: EntityId = this@AddChild.child
		val previousParent: EntityId?
		previousParent = setParent(world, child, parent)
		if (previousParent != null) {
			// Re-adding to the same parent ends here, with no event and no Children update.
			if (previousParent == parent) {
				return
			}
			removeChild(world, previousParent, child)
			world.emit(ChildMovedEvent(child, previousParent, parent))
		} else {
			world.emit(ChildAddedEvent(child, parent))
		}
		val currentChildren: Children?
		currentChildren = world.getComponent(parent, Children.KEY) as Children?
		val oldArray: List<EntityId>?
		oldArray = currentChildren?.children
		val array = if (oldArray != null) oldArray.toMutableList() else ArrayList()
		// With [a, b], adding c gives [a, b, c]; adding b keeps [a, b].
		if (child !in array) {
			array.add(child)
		}
		world.setComponent(Children(array), parent)
	}
}
