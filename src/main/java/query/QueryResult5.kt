/*
 * Holds five fetched components and their entity in one data class; the entity comes last, so
 * destructuring yields the components as the first five values and the entity as the sixth.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

data class QueryResult5 @PublishedApi internal constructor(
    val component1: SizedIterable,
    val component2: SizedIterable,
    val component3: SizedIterable,
    val component4: SizedIterable,
    val component5: SizedIterable,
    val entity: EntityId,
) {
    /**
     * Builds the text in one StringBuilder in constructor order, ending with the entity and a
     * closing parenthesis.
     */
    override fun toString() = buildString {
        append("QueryResult5(component1=").append(component1)
        append(", component2=").append(component2)
        append(", component3=").append(component3)
        append(", component4=").append(component4)
        append(", component5=").append(component5)
        append(", entity=").append(entity).append(')')
    }
}
