/*
 * Hands out EntityCommander handles and queues commands as Listeners on the Registrar. reserve and
 * create instead change the EntityStore's list and its index set at once, and both require them to
 * be an ArrayList and a TreeSet or the casts throw. find gives null for an entity not in the
 * store.
 */
package ecs.commands

import app.ecs.EntityId
import app.frame.EntityStore
import app.ids.IdSource
import app.wrap.IterableSource
import callback2.Listener
import callback2.Registrar
import java.util.TreeSet

class EntityCommands(
    private val queue: Registrar,
    private val entities: EntityStore,
) {

    fun enqueue(command: Listener) {
        queue.register(command)
    }

    fun of(entity: EntityId): EntityCommander {
        return EntityCommander(entity, this)
    }

    fun find(entity: EntityId): EntityCommander? {
        return if (entities.contains(entity)) EntityCommander(entity, this) else null
    }

    fun reserve(entity: EntityId): EntityCommander {
        if (!entities.contains(entity)) {
            val list = entities.value as ArrayList<EntityId>
            if (list.size <= entity.index) {
                // Pads with generation-1 ids up to the index, e.g. size 2 and index 4 adds indices
                // 2, 3 and 4, and then slot 4 is overwritten; the odd generation lets create reuse
                // the padded slots.
                list.addAll((list.size until entity.index + 1)
                    .map { EntityId(it, 1) })
            }
            list[entity.index] = entity
            (entities.freeIndices as TreeSet<Int>).remove(entity.index)
        }
        return EntityCommander(entity, this)
    }

    fun addResource(resource: IdSource): EntityCommands {
        val command = ApplyCommand(resource, 0)
        enqueue(command)
        return this
    }

    fun createWith(vararg bundles: IterableSource): EntityCommander {
        val commander: EntityCommander = this.create()
        commander.addBundles(*bundles)
        return commander
    }

    // Reuses the first slot with an odd generation that is not yet taken, otherwise takes a new index
    fun create(): EntityCommander {
        val list = entities.value as ArrayList<EntityId>
        val indices = entities.freeIndices as TreeSet<Int>
        // For example, a slot at index 2 with generation 3 yields EntityId(2, 4). With no such
        // slot, a list of size 3 and a set {1, 5} give the new index 6 with generation 0, which is
        // added only to the set.
        val entity = list.firstOrNull { entity ->
            entity.generation % 2 == 1 && !indices.contains(entity.index)
        }?.also { entity ->
            indices.add(entity.index)
        }?.let { EntityId(it.index, it.generation + 1) } ?: EntityId(
            maxOf(list.size, indices.lastOrNull()?.inc() ?: 0).also { indices.add(it) },
            0
        )
        return EntityCommander(entity, this)
    }
}
