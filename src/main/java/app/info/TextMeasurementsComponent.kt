package app.info

import datatypes.TextAlign
import entity.ComponentType
import entity.ComponentTypeId
import registry.Config
import app.textmetrics.TextMeasurements

/**
 * TextMeasurementsComponent.
 *
 */
class TextMeasurementsComponent(
    textAlign: TextAlign,
    val textMeasurements: TextMeasurements,
) : ComponentType
{
    // All instances share one id from the class key, whatever alignment or measurements are passed
    // in.
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        val key = Config(TextMeasurementsComponent::class.java)
    }
}
