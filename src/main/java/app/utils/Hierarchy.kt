package app.utils

import app.ecs.EntityId
import app.ecs.World
import tree.Children
import tree.Parent

/** Gives [child] the [Parent] [parent]; returns the parent it had before, or null. */
fun setParent(world: World, child: EntityId, parent: EntityId): EntityId? {
    val previous = (world.getComponent(child, Parent.KEY) as Parent?)?.entity
    world.setComponent(Parent(parent), child)
    return previous
}

/** Takes [child] out of [parent]'s [Children]; a parent left with none loses the component. */
fun removeChild(world: World, parent: EntityId, child: EntityId) {
    val children = world.getComponent(parent, Children.KEY) as Children? ?: return
    val rest = children.children.filter { it != child }
    if (rest.isEmpty()) world.removeComponent(parent, Children.KEY) else world.setComponent(Children(rest), parent)
}
