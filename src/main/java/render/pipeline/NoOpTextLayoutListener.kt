/*
 * Stateless EffectApplier whose applyEffects ignores every argument and changes nothing.
 */
package render.pipeline

import app.media13.TextMedia
import app.textmetrics.TextMeasurements

object NoOpTextLayoutListener : EffectApplier {

    override fun applyEffects(text: TextMedia, textMeasurements: TextMeasurements, additionalItemsProps: ArrayList<*>) {
        // NOP
    }
}
