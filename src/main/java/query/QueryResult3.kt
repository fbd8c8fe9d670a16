/*
 * Holds three fetched components followed by their entity; as a data class it destructures in that
 * order, so the entity is the fourth value.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

data class QueryResult3 @PublishedApi internal constructor(
    val component1: SizedIterable,
    val component2: SizedIterable,
    val component3: SizedIterable,
    val entity: EntityId,
) {
    /**
     * Prints the components before the entity, matching the constructor order.
     */
    override fun toString() = buildString {
        append("QueryResult3(component1=").append(component1)
        append(", component2=").append(component2)
        append(", component3=").append(component3)
        append(", entity=").append(entity).append(')')
    }
}
