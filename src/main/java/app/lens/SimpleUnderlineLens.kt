/*
 * Grows one underline from its centre with the progress value. It collects the entity's additional
 * elements, reads the first AdditionalItemsInfo rect and passes the range -value..value to
 * applyCenteredRectangleFill.
 */
package app.lens

import app.analytics3.LensBuffer
import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.flow.applyCenteredRectangleFill
import app.info.AdditionalItemsInfo
import app.log.Logger
import app.range.ClosedFloatRange

/**
 * Fills the first additional element symmetrically with the progress.
 */
object SimpleUnderlineLens : ValueListener<Float, Unit> {
    private val elementCollector: LensBuffer = LensBuffer(15)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        elementCollector.collect(this, data)

        val additionalElements = elementCollector.additionalEntities
        // No element logs and returns, a missing component returns without logging, and an empty
        // property list logs and draws nothing.
        if (additionalElements.isEmpty()) {
            Logger.log("Missing additional element", tag = "SimpleUnderlineLens")
            return
        }

        val ppc = ClickableModifiers.findComponent(this, data, AdditionalItemsInfo, SwitchFunction1(14))
        val additionalElementsProperties = ppc?.component?.properties
        if (additionalElementsProperties == null) {
            return
        }
        if (additionalElementsProperties.isEmpty()) {
            Logger.log("Missing additional elements properties", tag = "SimpleUnderlineLens")
        } else {
            val rearRect = additionalElements[0]

            // Animate line fills
            val rearPropertyComponent = additionalElementsProperties[0]
            val rearProps = rearPropertyComponent.rect
            // Example: value 0.4 gives -0.4..0.4 and value 1 gives -1..1, the full range
            // DoubleLinesLens uses for a complete fill; the value is passed through without
            // clamping.
            val rearFillRange = ClosedFloatRange(-value, value)
            applyCenteredRectangleFill(this, rearRect, rearProps, rearFillRange)
        }
    }

}
