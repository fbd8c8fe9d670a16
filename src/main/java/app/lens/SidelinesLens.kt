/*
 * Fills two side lines from opposite ends as the progress value grows. The first collected
 * additional element fills over 1 - value..1 and the second over 0..value, each using the matching
 * AdditionalItemsInfo rect. With fewer than two elements or properties nothing is drawn. A missing
 * component returns without logging.
 */
package app.lens

import app.analytics3.LensBuffer
import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.flow.applyRectangleFill
import app.info.AdditionalItemsInfo
import app.log.Logger
import app.range.ClosedFloatRange
import s.s_2

/**
 * Fills two additional side lines from opposite ends with the progress.
 */
object SidelinesLens : ValueListener<Float, Unit> {
    private val elementCollector: LensBuffer = LensBuffer(15)
    private val hiddenLines = s_2(6)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        // Refills the shared collector for this entity before its additional entities are read.
        elementCollector.collect(this, data)

        val additionalElements = elementCollector.additionalEntities
        if (additionalElements.size < 2) {
            Logger.log("Missing additional elements", tag = "SidelinesLens")
            return
        }

        val ppc = ClickableModifiers.findComponent(this, data, AdditionalItemsInfo, SwitchFunction1(14))
        val additionalElementsProperties = ppc?.component?.properties
        if (additionalElementsProperties == null) {
            return
        }
        // Both properties are needed; a list with only one entry is logged and nothing is drawn.
        if (additionalElementsProperties.size < 2) {
            Logger.log("Missing additional elements properties", tag = "SidelinesLens")
        } else {
            val leftEl = additionalElements[0]
            val rightEl = additionalElements[1]

            val leftElProperties = additionalElementsProperties[0]
            val rightElProperties = additionalElementsProperties[1]

            // Example: value 0.3 fills the first element over 0.7..1 and the second over 0..0.3,
            // so the fills start from opposite ends of the 0..1 range.
            applyRectangleFill(this, leftEl, leftElProperties.rect, ClosedFloatRange(1.0f - value, 1.0f));
            applyRectangleFill(this, rightEl, rightElProperties.rect, ClosedFloatRange(0.0f, value));

        }
    }

}
