/*
 * Holds an entity's transform and three permission flags and exposes them through FlagSource:
 * isEnabled reports movable, isActive rotatable and isLocked scalable.
 */
package app.textedit

import app.callback.FlagSource
import app.ecs.EntityId
import transform.TransformComponent

data class EntityControls(
    val entity: EntityId,
    val transform: TransformComponent,
    val movable: Boolean,
    val rotatable: Boolean,
    val scalable: Boolean,
) : FlagSource {
    override fun isEnabled() = movable
    override fun isActive() = rotatable
    override fun isLocked() = scalable

    /**
     * Mixes fields by multiplying by 31 in the order entity, movable, rotatable, scalable,
     * transform, so instances equal over all five fields hash alike.
     */
    override fun hashCode(): Int {
        var result = entity.hashCode()
        result = result * 31 + movable.hashCode()
        result = result * 31 + rotatable.hashCode()
        result = result * 31 + scalable.hashCode()
        return result * 31 + transform.hashCode()
    }

    override fun toString() =
        "Data(entity=$entity, movable=$movable, rotatable=$rotatable, scalable=$scalable, transform=$transform)"
}
