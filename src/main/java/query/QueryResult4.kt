/*
 * Holds four fetched components and their entity; data class equality and hashing cover all five
 * fields, while construction is limited to internal or inlined code.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

data class QueryResult4 @PublishedApi internal constructor(
    val component1: SizedIterable,
    val component2: SizedIterable,
    val component3: SizedIterable,
    val component4: SizedIterable,
    val entity: EntityId,
) {
    /**
     * Each value prints through its own toString, and the entity always closes the text.
     */
    override fun toString() = buildString {
        append("QueryResult4(component1=").append(component1)
        append(", component2=").append(component2)
        append(", component3=").append(component3)
        append(", component4=").append(component4)
        append(", entity=").append(entity).append(')')
    }
}
