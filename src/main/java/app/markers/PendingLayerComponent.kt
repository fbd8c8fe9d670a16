package app.markers

import app.config.Config
import app.util.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable
import java.util.UUID

/**
 * Equality and hash use only identifier, so two instances with the same UUID are interchangeable
 * as map keys or set members.
 */
class PendingLayerComponent(val identifier: UUID) : SizedIterable {

    companion object {
        val componentType =
            Config(PendingLayerComponent::class.java)
    }

    /**
     * Returns the shared component type id, not an element count.
     */
    override fun size(): Int =
        (componentType.componentId as ComponentId).id

    override fun elements(): Iterable<*> =
        ListBuilder.of(this) as Iterable<*>

    override fun equals(other: Any?): Boolean =
        other is PendingLayerComponent && this.identifier == other.identifier

    override fun hashCode(): Int =
        identifier.hashCode()

    override fun toString(): String =
        "PendingLayerComponent(identifier=$identifier)"
}
