/*
 * Holds a quad, a resolved transform and an updatable flag for an entity, with the last two
 * decoded at construction from a bit mask. Equality and hashing compare all three fields, so
 * components built from equal inputs match. Like the other markers, size() returns the
 * componentType id value.
 */
package app.markers

import app.mesh.Quadrilateral as Quad
import math.Matrix2 as Transform
import lists.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable

// Component representing selection-screen information for an entity.
class SelectionInfoComponent(
    quad: Quad,
    transform: Transform?,
    mask: Int,
) : SizedIterable {

    val quad: Quad
    val transform: Transform
    val updatable: Boolean

    init {
        // A null transform is accepted only when mask bit 2 is set. Otherwise the later !! throws
        // NullPointerException.
        var resolvedTransform = transform
        // Bit 2 of the mask selects the default transform.
        if (mask and 2 != 0) {
            // Bit 2 wins over any passed transform, so mask 6 yields a fresh default Transform and
            // updatable true.
            resolvedTransform = Transform()
        }
        this.quad = quad
        this.transform = resolvedTransform!!
        // Bit 4 of the mask marks the selection as updatable.
        this.updatable = mask and 4 != 0
    }

    companion object {
        val componentType = GenericComponent(SelectionInfoComponent::class.java)
    }

    override fun size(): Int = (componentType.componentId as ComponentId).value

    override fun elements(): Iterable<*> {
        return ListBuilder.build(this) as Iterable<*>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectionInfoComponent) {
            return false
        }
        if (quad != other.quad) {
            return false
        }
        if (transform != other.transform) {
            return false
        }
        return updatable == other.updatable
    }

    /**
     * Folds with multiplier 31 in field order: the result is updatable + transform*31 + quad*961,
     * so swapping the quad and transform values changes the hash.
     */
    override fun hashCode(): Int {
        val quadHash = quad.hashCode() * 31
        val transformHash = (transform.hashCode() + quadHash) * 31
        return updatable.hashCode() + transformHash
    }

    override fun toString(): String =
        "SelectionInfoComponent(quad=$quad, transform=$transform, updatable=$updatable)"
}
