package app.cache

import app.ecs.EntityId
import app.ids.IdSource
import resources.ResourceKey

/**
 * The render world's meshes by entity: [entries] those ready to draw, [pendingEntries] those still
 * being prepared. Both are kept in [pool]'s buffers (RenderPlugin inserts the pool and this cache
 * as two resources), and ApplyCommand prunes both against the entities the world still holds.
 */
class MeshCache(val pool: IdSource) : IdSource {
    val entries = HashMap<EntityId, Any>()
    val pendingEntries = HashMap<EntityId, Any>()

    override fun nextId(): Int = KEY.id

    override fun release() {
        entries.clear()
        pendingEntries.clear()
    }

    companion object {
        val KEY = ResourceKey(MeshCache::class.java)

        /** Drops from [cache] every mesh whose entity is not among [entities]. */
        @JvmStatic
        fun releaseUnused(cache: MutableMap<EntityId, *>, entities: Set<EntityId>) {
            cache.keys.retainAll(entities)
        }
    }
}
