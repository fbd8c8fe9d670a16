package app.query

import app.coroutines.EffectContext
import app.ecs.ComponentType
import app.ecs.EntityId
import app.filter2.AcceptAllFilter
import app.rules.RuleFactory
import app.wrap.SizedIterable
import query.QueryDescription

/** One entity's component of the asked type, as [queryComponent] finds it. */
class ComponentMatch<C : SizedIterable>(val entity: EntityId, val component: C)

/**
 * [entity]'s component of [type], or null when the entity has none. The block runs against the
 * query's rule factory and adds no filter (the transition system passes it empty), so every entity
 * holding the component passes.
 */
@Suppress("UNCHECKED_CAST")
fun <C : SizedIterable> EffectContext.queryComponent(
    entity: EntityId,
    type: ComponentType<C>,
    block: RuleFactory.() -> Unit,
): ComponentMatch<C>? {
    val row = resolve(entity, QueryDescription(listOf(type)) { block(); AcceptAllFilter }) ?: return null
    return ComponentMatch(row.entity, row.components[0] as C)
}
