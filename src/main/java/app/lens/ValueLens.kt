/*
 * Animates an entity's text lines from the stored previous progress to the new value through
 * AppUtils.animateLinesProgress. It passes in the object-level line buffers, collector and glyph
 * set, which it reuses on every call.
 */
package app.lens

import app.analytics3.LensBuffer
import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.info.FloatInfoComponent
import app.util.AppUtils
import s.r_2
import s.s_2

/**
 * This lens updates text element root level component
 */
object ValueLens : ValueListener<Float, Unit> {
    private val elementCollector: LensBuffer = LensBuffer(15)
    private val hiddenLines: r_2 = r_2()
    private val visibleLines: r_2 = r_2()
    private val glyphSet = s_2(6)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        val element = ClickableModifiers.findComponent(this, data, FloatInfoComponent, SwitchFunction1(14))
        // 0 is used as the start point when no value was stored.
        val previousValue = element?.component?.value ?: 0.0f

        elementCollector.collect(this, data)


        if (!AppUtils.animateLinesProgress(
            this,
            data,
            value,
            previousValue,
            hiddenLines,
            elementCollector,
            visibleLines,
            glyphSet)) {
            // The value is stored only when animateLinesProgress returns false, so a true result
            // keeps the old value as the next call's start point.
            store.forEntity(data).set(FloatInfoComponent(value))
        }
    }

}
