package app.event4

import app.filter2.AcceptAllFilter
import app.rules.RuleFactory
import query.QueryResult
import query.QueryResult5

/**
 * The tap handling's entity query (SystemDispatch 9): [switchId] 18 is its filter (every entity that
 * holds the five components, as the systems' other query filters take them), 19 turns each row into
 * its five components and entity.
 */
class SwitchFunction2(private val switchId: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (switchId) {
            18 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            19 -> {
                val it = p1 as QueryResult
                val components = it.components
                // Needs at least five components, or indexing throws.
                return QueryResult5(components[0], components[1], components[2], components[3], components[4], it.entity)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
