package query

/**
 * filter is a lambda, so equality compares it by reference. Equal component lists with different
 * lambdas are unequal.
 */
@PublishedApi
internal data class QueryDescription constructor(
    @PublishedApi
    internal val componentsToGet: List<@JvmSuppressWildcards ComponentId<*>>,
    @PublishedApi
    internal val filter: QueryFilterScope.() -> Unit,
)
