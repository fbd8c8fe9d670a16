package app.ecs.storage

import app.ecs.EntityId
import s.O_2

internal class EntityStore {
    /**
     * Walked by MultiIterator kind 0, which reads entries by position.
     */
    val entities = O_2(0)

    fun removeEntity(entity: EntityId) {
        entities.g(entity.index)
    }
}
