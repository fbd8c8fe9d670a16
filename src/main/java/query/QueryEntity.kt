package query

import app.coroutines.EffectContext
import app.ecs.EntityId
import app.filter2.Listener
import app.wrap.SizedIterable
import app.wrap.TypedScope

/**
 * [entity]'s components of the two types, in that order, or null when it lacks one or the rule that
 * [filter] makes from the query's RuleFactory refuses it.
 */
fun EffectContext.queryEntity(entity: EntityId, first: TypedScope, second: TypedScope, filter: (Any) -> Any): Pair<SizedIterable, SizedIterable>? {
    val row = resolve(entity, QueryDescription(listOf(first, second)) { filter(this) as Listener }) ?: return null
    return row.components[0] to row.components[1]
}
