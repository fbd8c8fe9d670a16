/*
 * Exposes a color as an entity component whose type id comes from the companion's registry key,
 * and lists itself as its only component.
 */
package app.info

import colors.ColorValue
import entity.ComponentType
import entity.ComponentTypeId
import registry.Config

/**
 * Color component.
 *
 */
class ColorComponent(color: ColorValue) : ComponentType
{
    // The cast throws unless the key holds a ComponentTypeId.
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        val key = Config(ColorComponent::class.java)
    }
}
