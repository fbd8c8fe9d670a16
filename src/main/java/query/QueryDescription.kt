/*
 * Describes a query as the component scopes to fetch plus a RuleFactory-receiver lambda that
 * builds its Listener filter.
 */
package query

import app.filter2.Listener
import app.rules.RuleFactory
import app.wrap.TypedScope

data class QueryDescription constructor(
    @PublishedApi
    internal val componentsToGet: List<@JvmSuppressWildcards TypedScope>,
    @PublishedApi
    internal val filter: RuleFactory.() -> Listener,
)
