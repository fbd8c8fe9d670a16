package relation

import app.markers.GenericComponent
import app.util.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable

/**
 * Component holding the start and end entities of a link.
 */
class LinkEntitiesComponent(
    val startEntities: List<*>,
    val endEntities: List<*>,
) : SizedIterable {

    /**
     * Read once per instance from the shared type, so every instance returns the same value from
     * size.
     */
    val componentTypeId: Int = (componentType.componentId as ComponentId).id

    companion object {
        val componentType = GenericComponent(LinkEntitiesComponent::class.java)
    }

    override fun elements(): Iterable<*> =
        ListBuilder.of(this) as Iterable<*>

    override fun size(): Int = componentTypeId
}
