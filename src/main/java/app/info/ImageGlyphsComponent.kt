package app.info

import entity.ComponentType
import entity.ComponentTypeId
import registry.Config

/**
 * ImageGlyphsComponent.
 *
 */
data class ImageGlyphsComponent(val imageGlyph: List<Any>) : ComponentType
{
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    // A component contributes only itself, so the returned iterable always has one element.
    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        val key = Config(ImageGlyphsComponent::class.java)
    }
}
