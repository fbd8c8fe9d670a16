package modifiers

import app.coroutines.EffectContext
import app.filter2.Listener
import app.rules.RuleFactory
import app.wrap.TypedScope
import query.QueryDescription
import query.QueryResult

/** The systems' entity query (`context.query`), as TransformHandler calls it. */
object ClickableModifiers {
    /** Each entity holding a [key] component that passes [filter], as [row] gives it. */
    @JvmStatic
    fun <T> query(
        context: EffectContext,
        key: TypedScope,
        filter: (RuleFactory) -> Listener,
        row: (QueryResult) -> T,
    ): Sequence<T> = context.iterate(QueryDescription(listOf(key)) { filter(this) }).map(row)
}
