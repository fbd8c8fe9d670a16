package ecs.commands

import app.cache.MeshCache
import app.ids.IdSource
import callback2.Listener
import app.ecs.World

class ApplyCommand(
    private val resource: IdSource,
    private val kind: Int,
) : Listener {

    // kind 0 adds the resource to the world; any other kind prunes the cache against the world's entities
    override fun onEvent(world: World) {
        when (kind) {
            0 -> {
                world.insert(resource)
            }
            else -> {
                // Both cache lists are pruned against the same snapshot of entities, held as a set
                // for membership lookups.
                val entities = world.entityStore.value.toSet()
                val cache = resource as MeshCache
                MeshCache.releaseUnused(cache.entries, entities)
                MeshCache.releaseUnused(cache.pendingEntries, entities)
            }
        }
    }
}
