/*
 * Wraps one text layout as a sized iterable that yields only itself.
 */
package app.info

import app.wrap.SizedIterable
import app.wrap.ComponentId
import components.Config
import text2.TextLayout

/**
 * TextLayoutComponent.
 *
 */
data class TextLayoutComponent(val layout: TextLayout) : SizedIterable
{
    // Returns the id value from the companion key's componentId, whatever the layout holds.
    override fun size() = (key.componentId as ComponentId).value

    override fun elements() = listOf(this)

    companion object
    {
        val key = Config(TextLayoutComponent::class.java)
    }
}
