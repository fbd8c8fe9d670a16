/*
 * Animates two fill lines and the text between them from one progress value, with metadata as a
 * split point. The rear line fills from its centre over progress 0..split. The text lines follow
 * the progress remapped into split..1-split through AppUtils.animateLinesProgress. Only when that
 * call returns false is the value stored and the front line filled over 1-split..1. The collector,
 * line buffers and glyph set are object-level fields reused by every call.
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
import app.info.FloatInfoComponent
import app.log.Logger
import app.range.ClosedFloatRange
import app.review.normalizeInRange
import app.util.AppUtils
import s.r_2
import s.s_2

/**
 * This lens uses explicit additional components to animate 2 lines of text
 */
object DoubleLinesLens : ValueListener<Float, Float> {
    private val elementCollector: LensBuffer = LensBuffer(15)
    private val hiddenLines: r_2 = r_2()
    private val visibleLines: r_2 = r_2()
    private val glyphSet = s_2(6)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Float) {
        // Example: metadata 0.2 gives a rear range of 0..0.2, a text range of 0.2..0.8 and a front
        // range of 0.8..1.
        val splitline = metadata

        val lines = ClickableModifiers.findComponent(this, data, FloatInfoComponent, SwitchFunction1(14))
        // Start from previous animation state if it was registered
        val valueLines = lines?.component?.value ?: 0.0f

        elementCollector.collect(this, data)

        val additionalElements = elementCollector.additionalEntities
        // The rear and front lines are elements 0 and 1, so fewer than two stops before anything
        // is drawn.
        if (additionalElements.size < 2) {
            Logger.log("Missing additional elements", tag = "DoubleLinesLens")
            return
        }

        val ppc = ClickableModifiers.findComponent(this, data, AdditionalItemsInfo, SwitchFunction1(14))
        val additionalElementsProperties = ppc?.component?.properties
        // A missing component returns without logging, while an empty or single-entry list is
        // logged below and nothing is drawn.
        if (additionalElementsProperties == null) {
            return
        }
        if (additionalElementsProperties.isEmpty()) {
            Logger.log("Missing additional elements properties", tag = "DoubleLinesLens")
        } else if (additionalElementsProperties.size < 2) {
            Logger.log("Missing additional elements properties", tag = "DoubleLinesLens")
        } else {
            val rearRect = additionalElements[0]
            val frontRect = additionalElements[1]

            val rearRange = ClosedFloatRange(0.0f, splitline)
            val frontRange = ClosedFloatRange(1.0f - splitline, 1.0f)
            val mixRange = ClosedFloatRange(splitline, 1.0f - splitline)

            // Animate line fills
            val rearPropertyComponent = additionalElementsProperties[0]
            val rearProps = rearPropertyComponent.rect
            // Below the split, the rear fill spreads from the centre to ±normalizeInRange(value,
            // rearRange); at or past the split it is the full -1..1.
            val rearFillRange = if (value < splitline) {
                ClosedFloatRange(
                    -normalizeInRange(value, rearRange),
                     normalizeInRange(value, rearRange)
                )
            } else {
                ClosedFloatRange(-1.0f, 1.0f)
            }
            applyCenteredRectangleFill(this, rearRect, rearProps, rearFillRange)

            // Text lines follow the progress within the range between both line fills
            if (!AppUtils.animateLinesProgress(
                this,
                data,
                normalizeInRange(value, mixRange),
                normalizeInRange(valueLines, mixRange),
                hiddenLines,
                elementCollector,
                visibleLines,
                glyphSet
            )) {

                // The value is stored only on this branch, so a true result keeps the old value as
                // the next call's start and leaves the front line as it was.
                store.forEntity(data).set(FloatInfoComponent(value))
                val frontPropertyComponent = additionalElementsProperties[1]
                val frontProps = frontPropertyComponent.rect
                // The front fill stays 0..0 until value passes 1 - split; with split 0.2 it grows
                // only after 0.8.
                val frontFillRange = if (value > 1.0f - splitline) {
                    ClosedFloatRange(
                        -normalizeInRange(value, frontRange),
                        normalizeInRange(value, frontRange)
                    )
                } else {
                    ClosedFloatRange(0.0f, 0.0f)
                }

                applyCenteredRectangleFill(this, frontRect, frontProps, frontFillRange)
            }
        }
    }

}
