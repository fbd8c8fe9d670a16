package app.ecs

import app.coroutines.EffectContext
import app.wrap.SizedIterable
import filters.QueryFilter
import query.QueryDescription

/** Each entity's [type] component, as [row] gives it: a system's `context.query(Type) { ... }`. */
@Suppress("UNCHECKED_CAST")
fun <C : SizedIterable, R> EffectContext.query(type: ComponentType<C>, row: (C) -> R): Sequence<R> =
    iterate(QueryDescription(listOf(type)) { QueryFilter.DEFAULT(this) }).map { row(it.components[0] as C) }
