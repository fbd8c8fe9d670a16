/*
 * Reveals text lines by sliding each one by the view width and fading it in according to its own
 * progress. It reads the previous progress from FloatInfoComponent and asks
 * GlyphUtils.fillProgressWeights for per-line progress at the new value. When the previous
 * progress was negative, it updates each index below visibleLines.b from that result alone.
 * Otherwise it also computes per-line progress at the previous value and walks the entries that
 * AppUtils2.rehashIntFloatMap writes into glyphSet from both results, applying an eased alpha. The
 * new value is stored only when text measurements exist.
 */
package app.lens

import app.analytics3.LensBuffer
import app.animation.easing.Easings
import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.glyphs.GlyphUtils
import app.info.FloatInfoComponent
import app.info.TextBoundsComponent
import app.info.TextMeasurementsComponent
import app.ui.util.AppHelpers
import app.util4.AppUtils2
import app.util4.CommonUtils
import s.r_2
import s.s_2
import s.x_2

/**
 * Slides and fades in text lines according to the progress of each line.
 */
object GlyphRevealLens : ValueListener<Float, Unit> {
    private val elementCollector: LensBuffer = LensBuffer(15)
    private val fullLines: r_2 = r_2()
    private val visibleLines: r_2 = r_2()
    private val glyphSet = s_2(6)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        // Start from previous animation state
        val element = ClickableModifiers.findComponent(this, data, FloatInfoComponent, SwitchFunction1(14))
        val previousValue = element?.component?.value ?: 0.0f

        val bounds = ClickableModifiers.findComponent(this, data, TextBoundsComponent, SwitchFunction1(14))
        val viewSize = bounds?.component?.size
        // 2160 is used when no text bounds are found; the width sets how far a line starts from
        // its resting place.
        val viewWidth = viewSize?.width ?: 2160.0f

        elementCollector.collect(this, data)

        val measurementsComponent = ClickableModifiers.findComponent(this, data, TextMeasurementsComponent, SwitchFunction1(14))
        val measurements = measurementsComponent?.component?.textMeasurements
        measurements?.let {
            // Progress per line at the new value goes into visibleLines, which both branches below
            // read.
            GlyphUtils.fillProgressWeights(measurements, value, visibleLines)

            val lineMapping = measurements.glyphsPerLine
            // Throws ClassCastException if glyphIndex is not an x_2.
            val glyphLineMap = lineMapping.glyphIndex as x_2

            if (previousValue < 0.0f) {
                // Render relative to visibleLines set
                val slice = visibleLines.a

                val splitline = visibleLines.b
                for (index in 0 until splitline) {
                    // Reveal progress of the line
                    val partlyRevealedLine = slice[index]

                    // The line index is mapped through glyphLineMap.b to the glyphIndex that the
                    // glyph-level helpers take.
                    val glyphIndex = glyphLineMap.b(index)

                    CommonUtils.updateGlyphsAlpha(this, elementCollector, glyphIndex, partlyRevealedLine)

                    // Alpha in this branch is the raw line progress, unlike the eased alpha in the
                    // other branch.
                    AppHelpers.applyAlpha(this, elementCollector, index,
                        partlyRevealedLine
                    )

                    // The offset is -viewWidth at progress 0 and 0 at progress 1; e.g. width 2160
                    // and progress 0.25 gives -1620.
                    val yAnimationTransform = -viewWidth * (1 - partlyRevealedLine)

                    CommonUtils.updateGlyphsAnimationTransform(
                        this,
                        measurements,
                        elementCollector,
                        glyphIndex,
                        yAnimationTransform
                    )

                    AppHelpers.applyTransformToEntity(
                        this, measurements, elementCollector, index,
                        yAnimationTransform
                    )
                }
            } else {
                // Per-line progress at the previous value goes into fullLines, and
                // rehashIntFloatMap combines it with visibleLines into glyphSet, whose arrays the
                // scan below reads.
                GlyphUtils.fillProgressWeights(measurements, previousValue, fullLines)
                AppUtils2.rehashIntFloatMap(fullLines, visibleLines, glyphSet)

                val keySlice = glyphSet.b
                val valueSlice = glyphSet.c
                val controlSlice = glyphSet.a
                // count is the index of the last control word scanned; with fewer than two words
                // it is negative and no line is visited.
                val count = controlSlice.size - 2
                if (count >= 0) {
                    var pos = 0
                    while (true) {
                        var controlWord = controlSlice[pos]

                        // Skip groups without any occupied slot
                        if (((controlWord.inv() shl 7) and controlWord and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val before = pos - count
                            // base is 8 for each word before the last; on the last word pos -
                            // count is 0, inv() gives -1, ushr 31 gives 1, so only 7 slots are
                            // examined.
                            val base = 8 - (before.inv() ushr 31)

                            var i = 0
                            while (i < base) {
                                // Occupied slots have the high bit of their control byte cleared
                                if ((controlWord and 0xFFL) < 128L) {
                                    // Slot i of word pos maps to pair index pos*8 + i; e.g. pos 2
                                    // and i 3 give index 19 in keySlice and valueSlice.
                                    val pairIndex = (pos shl 3) + i
                                    val stoppedLineIndex = keySlice[pairIndex]
                                    val partlyRevealedLine = valueSlice[pairIndex]

                                    val glyphIndex = glyphLineMap.b(stoppedLineIndex)

                                    val yAnimationTransform = -viewWidth * (1 - partlyRevealedLine)
                                    val interpolation = partlyRevealedLine
                                    // The easing shapes only the alpha; the offset still uses the
                                    // raw progress, so a line moves in while its alpha stays low
                                    // until late.
                                    val interpolator = Easings.EASE_IN_QUINT

                                    CommonUtils.updateGlyphsAnimationTransform(
                                        this, measurements, elementCollector, glyphIndex,
                                        yAnimationTransform
                                    )

                                    CommonUtils.updateGlyphsAlpha(
                                        this, elementCollector, glyphIndex,
                                        interpolator.interpolate(interpolation)
                                    )

                                    AppHelpers.applyTransformToEntity(
                                        this, measurements, elementCollector, stoppedLineIndex,
                                        yAnimationTransform
                                    )

                                    AppHelpers.applyAlpha(
                                        this, elementCollector, stoppedLineIndex,
                                        interpolator.interpolate(interpolation)
                                    )
                                }
                                // Brings the next slot's control byte into the low 8 bits tested
                                // above.
                                controlWord = controlWord shr 8
                                i++
                            }

                            // A count below 8 means the last word was just handled, so the scan
                            // ends.
                            if (base != 8) break
                        }
                        if (pos == count) {
                            break
                        }
                        pos++
                    }
                }
            }
            // Stored after either branch, so the next call starts from it; with no measurements
            // nothing is stored.
            store.forEntity(data).set(FloatInfoComponent(value))
        }
    }

}
