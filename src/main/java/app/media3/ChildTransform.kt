/*
 * Applies one of four fixed functions, chosen by kind, to a child entity through
 * EntityQueries.updateChild in the held context, and returns that call's result.
 */
package app.media3

import app.coroutines.EffectContext
import app.ecs.EntityId
import app.compose2.MappingFunction
import app.ecs.system.ModelLambda
import app.entities.EntityQueries
import kotlin.jvm.functions.Function1

class ChildTransform(
    private val context: EffectContext,
    private val kind: Int
) : Function1<EntityId, Any?> {
    override fun invoke(other: EntityId): Any? = when (kind) {
        0 -> EntityQueries.updateChild(context, other, MappingFunction(7))
        1 -> EntityQueries.updateChild(context, other, ModelLambda(3))
        2 -> EntityQueries.updateChild(context, other, ModelLambda(4))
        else -> EntityQueries.updateChild(context, other, ModelLambda(6))
    }
}
