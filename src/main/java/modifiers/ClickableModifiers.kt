package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.coroutines.EffectContext
import app.filter2.Listener
import app.rules.RuleFactory
import app.wrap.TypedScope
import query.QueryDescription
import query.QueryResult

/** The systems' entity query (`context.query`), as TransformHandler calls it; and foundation's clickable. */
object ClickableModifiers {
    /** Each entity holding a [key] component that passes [filter], as [row] gives it. */
    @JvmStatic
    fun <T> query(
        context: EffectContext,
        key: TypedScope,
        filter: (RuleFactory) -> Listener,
        row: (QueryResult) -> T,
    ): Sequence<T> = context.iterate(QueryDescription(listOf(key)) { filter(this) }).map(row)

    /** Foundation's clickable(enabled, onClick) under the name that the compiled-form code calls. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)
}
