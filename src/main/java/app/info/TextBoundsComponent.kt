/*
 * Carries a text size, a default size and a fixed-bounds flag as a sized iterable whose only
 * element is itself.
 */
package app.info

import app.datatypes.Size2
import app.wrap.SizedIterable
import app.wrap.ComponentId
import components.Config

/**
 * TextBoundsComponent.
 *
 */
data class TextBoundsComponent(val size: Size2,
                               val defaultSize: Size2,
                               val useFixedBounds: Boolean) : SizedIterable
{
    // The value comes from the companion key's ComponentId, so every instance reports the same
    // number.
    override fun size() = (key.componentId as ComponentId).value

    override fun elements() = listOf(this)

    companion object
    {
        val key = Config(TextBoundsComponent::class.java)
    }
}
