/*
 * Holds a list of image glyphs as a sized iterable that yields only itself.
 */
package app.info

import app.wrap.SizedIterable
import app.wrap.ComponentId
import components.Config

/**
 * ImageGlyphsComponent.
 *
 */
data class ImageGlyphsComponent(val imageGlyph: List<Any>) : SizedIterable
{
    // Reports the id value from the companion key's componentId, not a count of glyphs; the cast
    // throws for any other id type.
    override fun size() = (key.componentId as ComponentId).value

    override fun elements() = listOf(this)

    companion object
    {
        val key = Config(ImageGlyphsComponent::class.java)
    }
}
