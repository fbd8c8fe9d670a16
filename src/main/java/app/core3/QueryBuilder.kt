package app.core3

import kotlinx.collections.immutable.PersistentMap
import util.ListUtils

/**
 * Abstraction for query building.
 */
class QueryBuilder(val delegate: NavActionTarget) : ParameterHolder {

    /**
     * Returns the delegate rather than this builder, so chained calls continue on the delegate.
     */
    override fun withValue(name: String, value: String): ParameterHolder = delegate.also { it.withValue(name, value) }

    override fun getParameters(): PersistentMap<String, String> = ListUtils.toParameterMap(delegate.values)

    /**
     * Adds a placeholder `{name}` to be replaced by an actual value.
     */
    fun addPlaceholder(name: String) = apply { withValue(name, "{$name}") }
}
