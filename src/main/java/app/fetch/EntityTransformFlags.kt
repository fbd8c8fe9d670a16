/*
 * Pairs an entity with its move, rotate and scale permissions as a FlagSource. Its string form is
 * labelled Data.
 */
package app.fetch

import app.callback.FlagSource
import app.ecs.EntityId

data class EntityTransformFlags(
    val entity: EntityId,
    override val movable: Boolean,
    override val rotatable: Boolean,
    override val scalable: Boolean,
) : FlagSource {
    override fun toString(): String =
        "Data(entity=$entity, movable=$movable, rotatable=$rotatable, scalable=$scalable)"
}
