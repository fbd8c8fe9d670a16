/*
 * Pairs an entity with an array of its fetched components, with equality, hashing and text that
 * follow the array's contents rather than its identity.
 */
package query

import app.ecs.EntityId
import app.wrap.SizedIterable

class QueryResult @PublishedApi internal constructor(
    val entity: EntityId,
    val components: Array<SizedIterable>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QueryResult

        if (entity != other.entity) return false
        // An array's own equals only matches the same instance, so contentEquals compares element
        // by element.
        if (!components.contentEquals(other.components)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entity.hashCode()
        // 31 times the entity hash plus the contents hash, covering the same fields equals checks.
        result = 31 * result + components.contentHashCode()
        return result
    }

    override fun toString() = buildString {
        append("QueryResult(entity=").append(entity)
        append(", components=").append(components.contentToString())
        append(')')
    }
}
