package app.info

import app.datatypes.Size2
import entity.ComponentType
import entity.ComponentTypeId
import registry.Config

/**
 * TextBoundsComponent.
 *
 */
data class TextBoundsComponent(val size: Size2,
                               val defaultSize: Size2,
                               val useFixedBounds: Boolean) : ComponentType
{
    // The id is keyed by class, so it never depends on the sizes or the fixed-bounds flag.
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        val key = Config(TextBoundsComponent::class.java)
    }
}
