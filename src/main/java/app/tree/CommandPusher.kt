/*
 * Spawns an entity from a material-mesh bundle and appends its id to the PushChildren list, then
 * returns the spawned commander to the caller.
 */
package app.tree

import app.hierarchy.PushChildren
import app.render10.MaterialMeshBundle
import ecs.commands.EntityCommander
import ecs.commands.EntityCommands

class CommandPusher(
    private val commands: EntityCommands,
    private val pushChildren: PushChildren,
) {

    fun buildAndPush(bundle: MaterialMeshBundle): EntityCommander {
        val spawned = commands.createWith(bundle)
        val child = spawned.entity
        pushChildren.children.add(child)
        return spawned
    }

}
