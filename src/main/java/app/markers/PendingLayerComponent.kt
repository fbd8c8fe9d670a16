/*
 * Marks an entity with a UUID identifier, and equality, hashing and text all derive from that
 * identifier alone. size() reports the numeric id of the shared componentType rather than an
 * element count.
 */
package app.markers

import lists.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable
import java.util.UUID

class PendingLayerComponent(val identifier: UUID) : SizedIterable {

    companion object {
        val componentType =
            GenericComponent(PendingLayerComponent::class.java)
    }

    override fun size(): Int =
        (componentType.componentId as ComponentId).value

    override fun elements(): Iterable<*> =
        ListBuilder.build(this) as Iterable<*>

    override fun equals(other: Any?): Boolean =
        other is PendingLayerComponent && this.identifier == other.identifier

    override fun hashCode(): Int =
        identifier.hashCode()

    override fun toString(): String =
        "PendingLayerComponent(identifier=$identifier)"
}
