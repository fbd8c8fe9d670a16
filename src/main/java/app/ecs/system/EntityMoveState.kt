/*
 * Holds an entity's three flags and exposes them through FlagSource: isEnabled returns movable,
 * isActive returns rotatable and isLocked returns scalable. Equality and hashing use all four
 * properties, so instances with the same entity and flags are equal and hash alike.
 */
package app.ecs.system

import app.callback.FlagSource
import app.ecs.EntityId

data class EntityMoveState(val entity: EntityId, val movable: Boolean, val rotatable: Boolean, val scalable: Boolean)
    : FlagSource {
    override fun isEnabled(): Boolean {
        return movable
    }

    override fun isActive(): Boolean {
        return rotatable
    }

    override fun isLocked(): Boolean {
        return scalable
    }

    override fun toString(): String {
        // The text starts with "Data(", not the class name.
        return "Data(entity=$entity, movable=$movable, rotatable=$rotatable, scalable=$scalable)"
    }

    override fun hashCode(): Int {
        return (((((entity.hashCode() * 31 + movable.hashCode()) * 31) + rotatable.hashCode()) * 31) + scalable.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityMoveState) return false
        if (entity != other.entity) return false
        if (movable != other.movable) return false
        if (rotatable != other.rotatable) return false
        return scalable == other.scalable
    }
}
