package filters

import app.filter2.AcceptAllFilter
import app.filter2.Listener
import app.rules.RuleFactory

/** A query's entity filter. */
object QueryFilter {
    /** No filter: every entity holding the queried components passes. */
    @JvmField
    val DEFAULT: (RuleFactory) -> Listener = { AcceptAllFilter }
}
