package app.query

import app.coroutines.EffectContext
import app.ecs.EntityId
import app.filter2.AcceptAllFilter
import app.wrap.SizedIterable
import app.wrap.TypedScope
import query.QueryDescription

/** [entity]'s components of the three types, in that order, or null when it lacks one. */
@Suppress("UNCHECKED_CAST")
fun <A : SizedIterable, B : SizedIterable, C : SizedIterable> EffectContext.components(
    entity: EntityId,
    first: TypedScope,
    second: TypedScope,
    third: TypedScope,
): Triple<A, B, C>? {
    val row = resolve(entity, QueryDescription(listOf(first, second, third)) { AcceptAllFilter }) ?: return null
    return Triple(row.components[0] as A, row.components[1] as B, row.components[2] as C)
}
