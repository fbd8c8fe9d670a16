package app.mapping

import app.config.ComputedVisibility
import app.rules.RuleFactory
import query.QueryResult5
import tree.Parent

/**
 * The hierarchy's propagation's query filter (SystemDispatch 5 and 6): [kind] 17 and 18 take the roots, the
 * entities with no parent. The tap handling's steps over its query rows (SystemDispatch 9): 24 keeps the rows of the
 * entities that are drawn (their ComputedVisibility), 25 gives each hit row's entity.
 */
class DispatchingLambda2(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        17, 18 -> (arg as RuleFactory).without(Parent.KEY)
        24 -> ((arg as QueryResult5).component4 as ComputedVisibility).visible
        25 -> (arg as QueryResult5).entity
        else -> throw NoWhenBranchMatchedException()
    }
}
