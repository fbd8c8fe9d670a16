package app.core3

import kotlinx.collections.immutable.PersistentMap
import util.ListUtils

/**
 * The parameters a route's QueryBuilder fills (its delegate): each name with its value, in the
 * order they were given. withValue keeps the value here and returns this holder.
 */
class NavActionTarget : ParameterHolder {
    val values = LinkedHashMap<String, String>()

    override fun withValue(key: String, newValue: String): ParameterHolder = apply { values[key] = newValue }

    override fun getParameters(): PersistentMap<String, String> = ListUtils.toParameterMap(values)
}
