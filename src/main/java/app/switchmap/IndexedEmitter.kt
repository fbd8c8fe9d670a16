package app.switchmap

import app.collections.Processor
import app.ecs.EntityId

/**
 * Emits ids 0 until limit in order, each with second argument 1. A limit of zero or less emits
 * nothing.
 */
internal suspend fun Processor.emitIndexed(limit: Int) {
    for (i in 0 until limit) {
        emit(EntityId(i, 1))
    }
}
