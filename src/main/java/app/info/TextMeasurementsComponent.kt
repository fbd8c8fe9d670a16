/*
 * Carries text measurements as a sized iterable that yields only itself; the alignment argument is
 * taken at construction but not kept as a property.
 */
package app.info

import app.datatypes.TextAlign
import app.wrap.SizedIterable
import app.wrap.ComponentId
import components.Config
import app.textmetrics.TextMeasurements

/**
 * TextMeasurementsComponent.
 *
 */
class TextMeasurementsComponent(
    textAlign: TextAlign,
    val textMeasurements: TextMeasurements,
) : SizedIterable
{
    // Returns the companion key's component id value, and the cast throws if that id is not a
    // ComponentId.
    override fun size() = (key.componentId as ComponentId).value

    override fun elements() = listOf(this)

    companion object
    {
        val key = Config(TextMeasurementsComponent::class.java)
    }
}
