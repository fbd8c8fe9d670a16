package ecs.commands

import app.ecs.EntityId
import app.wrap.IterableSource
import app.wrap.SizedIterable
import app.wrap.TypedScope
import ecs.command.Delete
import ecs.command.Insert
import ecs.command.RemoveAll
import ecs.command.Remove

class EntityCommander(
    entity: EntityId,
    val commands: EntityCommands,
) {

    private val target: EntityId = entity

    val entity: EntityId = entity

    /**
     * Nothing is changed here. Each call only queues a command, and queued commands run in the
     * order they were added.
     */
    fun destroy() {
        val command = Delete(target)
        commands.enqueue(command)
    }

    fun addBundles(vararg bundles: IterableSource): EntityCommander {
        // Each of a bundle's components (a single component is its own one-element bundle) must be a
        // SizedIterable or this cast throws. One insert is queued per component, in argument order.
        bundles.asSequence()
            .flatMap { bundle -> bundle.elements().asSequence() }
            .map { component -> component as SizedIterable }
            .forEach { bundle ->
                val command = Insert(target, bundle)
                commands.enqueue(command)
            }
        return this
    }

    fun remove(vararg components: TypedScope): EntityCommander {
        for (it in components) {
            val command = Remove(target, it)
            commands.enqueue(command)
        }
        return this
    }

    /**
     * With no arguments, this queues removal of all the entity's components.
     */
    fun remove(): EntityCommander {
        val command = RemoveAll(target)
        commands.enqueue(command)
        return this
    }
}
