package relation

import app.ecs.ComponentType
import app.ecs.EntityId
import lists.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable
import app.wrap.TypedScope

/**
 * Component holding the start and end entities of a link.
 */
class LinkEntitiesComponent(
    val startEntities: List<EntityId>,
    val endEntities: List<EntityId>,
) : SizedIterable {

    /**
     * Read once per instance from the shared type, so every instance returns the same value from
     * size.
     */
    val componentTypeId: Int = (componentType.componentId as ComponentId).value

    /** The component type is the companion itself, as the queries name it (`queryComponent(entity, LinkEntitiesComponent)`). */
    companion object : ComponentType<LinkEntitiesComponent>(LinkEntitiesComponent::class.java) {
        val componentType: TypedScope get() = this
    }

    override fun elements(): Iterable<*> =
        ListBuilder.build(this) as Iterable<*>

    override fun size(): Int = componentTypeId
}
