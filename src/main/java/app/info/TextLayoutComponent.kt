package app.info

import entity.ComponentType
import entity.ComponentTypeId
import registry.Config
import text2.TextLayout

/**
 * TextLayoutComponent.
 *
 */
data class TextLayoutComponent(val layout: TextLayout) : ComponentType
{
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        // The key is built from this class, so each component class registers its own type.
        val key = Config(TextLayoutComponent::class.java)
    }
}
