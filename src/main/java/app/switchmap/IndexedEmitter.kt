/*
 * Yields EntityId(i, 1) for each i in 0 until limit; a limit of zero or less yields nothing.
 */
package app.switchmap

import app.ecs.EntityId

internal suspend fun SequenceScope<EntityId>.emitIndexed(limit: Int) {
    for (i in 0 until limit) {
        yield(EntityId(i, 1))
    }
}
