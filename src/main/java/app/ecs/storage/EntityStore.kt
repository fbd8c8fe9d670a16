/*
 * Holds entities in a sparse array keyed by entity index; removal deletes that key.
 */
package app.ecs.storage

import app.ecs.EntityId
import androidx.collection.SparseArrayCompat

internal class EntityStore {
    val entities = SparseArrayCompat<Any?>(0)

    fun removeEntity(entity: EntityId) {
        entities.remove(entity.index)
    }
}
