package app.mapping

import app.config.ComputedVisibility
import query.QueryResult5

/**
 * The tap handling's steps over its query rows (SystemDispatch 9): [kind] 24 keeps the rows of the
 * entities that are drawn (their ComputedVisibility), 25 gives each hit row's entity.
 */
class DispatchingLambda2(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val row = arg as QueryResult5
        return when (kind) {
            24 -> (row.component4 as ComputedVisibility).visible
            25 -> row.entity
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
