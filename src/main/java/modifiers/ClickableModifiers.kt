package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.filter2.Listener
import app.query.ComponentMatch
import app.rules.RuleFactory
import app.wrap.TypedScope
import query.QueryDescription
import query.QueryResult
import query.QueryResult2
import query.QueryResult3

/** The systems' entity queries (`context.query`), as TransformHandler and the tap handling call them; and foundation's clickable. */
object ClickableModifiers {
    /** Each entity holding a [key] component that passes [filter], as [row] gives it. */
    @JvmStatic
    fun <T> query(
        context: EffectContext,
        key: TypedScope,
        filter: (RuleFactory) -> Listener,
        row: (QueryResult) -> T,
    ): Sequence<T> = context.iterate(QueryDescription(listOf(key)) { filter(this) }).map(row)

    /** [entityId]'s component of [descriptor], if it holds one that passes [factory]. */
    @JvmStatic
    fun findComponent(context: EffectContext, entityId: EntityId, descriptor: TypedScope, factory: (RuleFactory) -> Any?): ComponentMatch<*>? =
        context.resolve(entityId, QueryDescription(listOf(descriptor)) { factory(this) as Listener })?.let { ComponentMatch(it.entity, it.components[0]) }

    /** Whether [entity] passes [filter] (EntityTransformFactory's move, turn and scale checks). */
    @JvmStatic
    fun matches(context: EffectContext, entity: EntityId, filter: (RuleFactory) -> Any?): Boolean =
        context.resolve(entity, QueryDescription(emptyList()) { filter(this) as Listener }) != null

    /** Each entity holding components of the two types that passes [filter]: `context.query<A, B>()`. */
    @JvmStatic
    fun queryFirst(context: EffectContext, first: TypedScope, second: TypedScope, filter: (RuleFactory) -> Any?): Sequence<QueryResult2> =
        context.iterate(QueryDescription(listOf(first, second)) { filter(this) as Listener })
            .map { QueryResult2(it.components[0], it.components[1], it.entity) }

    /** Each entity holding components of the three types that passes [filter]: `context.query<A, B, C>()`. */
    @JvmStatic
    fun queryTriple(
        context: EffectContext,
        first: TypedScope,
        second: TypedScope,
        third: TypedScope,
        filter: (RuleFactory) -> Any?,
    ): Sequence<QueryResult3> = context.iterate(QueryDescription(listOf(first, second, third)) { filter(this) as Listener })
        .map { QueryResult3(it.components[0], it.components[1], it.components[2], it.entity) }

    /** Foundation's clickable(enabled, onClick) under the name that the compiled-form code calls. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)
}
