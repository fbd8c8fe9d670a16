/*
 * Holds one fetched component and its entity; the entity comes last, so destructuring gives the
 * component first.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

data class QueryResult1 @PublishedApi internal constructor(
    val component1: SizedIterable,
    val entity: EntityId,
) {
    override fun toString() = buildString {
        append("QueryResult1(component1=").append(component1)
        append(", entity=").append(entity).append(')')
    }
}
