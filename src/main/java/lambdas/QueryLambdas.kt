package lambdas

import query.QueryResult
import query.QueryResult1

/** Small query steps behind one class; [kind] picks the step. 12: a one-component row. */
class QueryLambdas(private val kind: Int) : (QueryResult) -> QueryResult1 {
    override fun invoke(result: QueryResult): QueryResult1 = when (kind) {
        12 -> QueryResult1(result.components[0], result.entity)
        else -> throw NoWhenBranchMatchedException()
    }
}
