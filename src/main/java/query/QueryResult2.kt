/*
 * Holds two fetched components and their entity as a data class, so equals, hashCode and copy use
 * all three fields.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

data class QueryResult2 @PublishedApi internal constructor(
    val component1: SizedIterable,
    val component2: SizedIterable,
    val entity: EntityId,
) {
    /**
     * Lists fields in constructor order, ending with the entity.
     */
    override fun toString() = buildString {
        append("QueryResult2(component1=").append(component1)
        append(", component2=").append(component2)
        append(", entity=").append(entity).append(')')
    }
}
