/*
 * Snapshot of an entity's transform and its movable, rotatable and scalable flags, exposed through
 * the FlagSource interface.
 */
package app.transform

import app.callback.FlagSource
import app.ecs.EntityId
import transform.TransformComponent

data class TransformData(

    val entity: EntityId,
    val transform: TransformComponent,
    val movable: Boolean,
    val rotatable: Boolean,
    val scalable: Boolean
) : FlagSource {

    /**
     * The mapping is positional: enabled reports movable, active reports rotatable, locked reports
     * scalable.
     */
    override fun isEnabled(): Boolean = movable
    override fun isActive(): Boolean = rotatable
    override fun isLocked(): Boolean = scalable

    // String form is labelled with the short name "Data"
    override fun toString(): String =
        "Data(entity=$entity, transform=$transform, movable=$movable, rotatable=$rotatable, scalable=$scalable)"
}
