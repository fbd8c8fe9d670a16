/*
 * Drives a typewriter reveal by turning the change between two progress values into a
 * ChangeDescription. AppUtils2.computeScrollPosition fills beforeRange from the stored previous
 * value and afterRange from the new one. The change in fully visible line counts decides which
 * lines are shown or hidden whole. The change in the partly visible line and its glyph count
 * decides which glyph range on one line is shown or hidden. The description is applied and logged
 * only when the final check on the two lists or modificationLine passes, and then the new value is
 * stored.
 */
package app.lens

import app.analytics3.LensBuffer
import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.info.FloatInfoComponent
import app.info.TextMeasurementsComponent
import app.log.Logger
import app.util4.AppUtils2

/**
 * Types text in: lines become fully visible one after another and the line with the cursor
 * shows its glyphs up to the current progress.
 *
 * When the previous progress was negative (hidden), all lines are hidden first and the
 * animation starts again from zero.
 */
object TypewriterLens : ValueListener<Float, Unit> {
    private val beforeRange: TextState = TextState()
    private val afterRange: TextState = TextState()
    private val changeDescription: ChangeDescription = ChangeDescription()
    private val elementCollector: LensBuffer = LensBuffer(15)

    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        val element = ClickableModifiers.findComponent(this, data, FloatInfoComponent, SwitchFunction1(14))
        val previousValue = element?.component?.value ?: 0.0f

        // Values close to zero are treated as hidden mode
        val targetValue = if ((value - 0.001f) < 0.0f) {
            -1.0f
        } else {
            value
        }

        // Refills the shared collector before its lineEntities and lineProperties are read.
        elementCollector.collect(this, data)
        val container = ClickableModifiers.findComponent(this, data, TextMeasurementsComponent, SwitchFunction1(14))
        val measurements = container?.component?.textMeasurements
        // Without text measurements nothing is changed and no value is stored.
        if (measurements != null) {
            val elements = elementCollector.lineEntities
            val elementsProperties = elementCollector.lineProperties

            if (previousValue < 0.0f) {
                // Previous state was hidden
                changeDescription.linesToFullyShow.b = 0
                changeDescription.linesToFullyHide.b = 0

                // Every glyph field is set to -1, so this cleanup pass describes only whole-line
                // hides.
                changeDescription.modificationLine = -1
                changeDescription.modificationLineShowGlyphsStart = -1;
                changeDescription.modificationLineShowGlyphsEndInclusive = -1;
                changeDescription.modificationLineHideGlyphsStart = -1;
                changeDescription.modificationLineHideGlyphsEndInclusive = -1;
                changeDescription.modificationLineVisibleGlyphs = -1;

                // Hide all lines
                for (i in 0 until measurements.textLineCount) {
                    changeDescription.linesToFullyHide.b(i)
                }

                // The cleanup is applied immediately, before the ranges below are computed, and
                // logged under a Cleanup header.
                AppUtils2.applyLineDecorations(
                    this, changeDescription, measurements, elementsProperties, elements
                )

                val builder = StringBuilder()
                    .append("Cleanup")
                    .append('\n')
                AppUtils2.appendLayoutRanges(builder, changeDescription)
                Logger.logMessage(builder.toString(), "TypewriterLens")

                // Start again from zero
                AppUtils2.computeScrollPosition(beforeRange, 0.0f, measurements)
            } else {
                AppUtils2.computeScrollPosition(beforeRange, previousValue, measurements)
            }
            AppUtils2.computeScrollPosition(afterRange, targetValue, measurements)

            // eq follows TypewriterLens's TextState equals; when the states are equal the
            // description stays reset and the final check skips applying.
            var eq = true
            if (beforeRange != afterRange) {
                eq = false
            }

            // Reset again after the cleanup pass so that its hides are not carried into this
            // step's description.
            changeDescription.linesToFullyShow.b = 0
            changeDescription.linesToFullyHide.b = 0

            changeDescription.modificationLine = -1
            changeDescription.modificationLineShowGlyphsStart = -1;
            changeDescription.modificationLineShowGlyphsEndInclusive = -1;
            changeDescription.modificationLineHideGlyphsStart = -1;
            changeDescription.modificationLineHideGlyphsEndInclusive = -1;
            changeDescription.modificationLineVisibleGlyphs = -1;

            if (eq) {
                // No layout changes
            } else {

                // Lines explicitly changed
                val deltaLines = afterRange.fullyVisibleLinesCount - beforeRange.fullyVisibleLinesCount
                // Example: going from 2 to 5 fully visible lines passes 2, 3 and 4 to
                // linesToFullyShow.b; going from 4 to 1 passes 1 to 3 to linesToFullyHide.b,
                // except afterRange's partly visible line, which the modification line handles.
                if (deltaLines > 0) {
                    for (linesIncrease in beforeRange.fullyVisibleLinesCount until afterRange.fullyVisibleLinesCount) {
                        changeDescription.linesToFullyShow.b(linesIncrease)
                    }
                } else if (deltaLines < 0) {
                    for (linesIncrease in afterRange.fullyVisibleLinesCount until beforeRange.fullyVisibleLinesCount) {
                        if (linesIncrease != afterRange.partlyVisibleLineIndex) {
                            changeDescription.linesToFullyHide.b(linesIncrease)
                        }
                    }
                }

                // Check if something different happened with partly hidden line
                if (beforeRange.partlyVisibleLineIndex >= 0) {
                    if (afterRange.partlyVisibleLineIndex == beforeRange.partlyVisibleLineIndex) {
                        // Same line keeps the cursor
                    } else {
                        if (beforeRange.partlyVisibleLineIndex < afterRange.fullyVisibleLinesCount) {
                        } else {
                            changeDescription.linesToFullyHide.b(beforeRange.partlyVisibleLineIndex)
                        }
                    }
                }

                // Possibly started at new line, animate it
                if (afterRange.partlyVisibleLineIndex >= 0) {
                    changeDescription.modificationLine = afterRange.partlyVisibleLineIndex
                    changeDescription.modificationLineVisibleGlyphs = afterRange.partlyVisibleLineVisibleGlyphs

                    // On the same cursor line only the glyph difference is described; equal counts
                    // leave both ranges at -1, yet modificationLine still lets the final check
                    // pass.
                    if (beforeRange.partlyVisibleLineIndex == afterRange.partlyVisibleLineIndex) {

                        val diff = afterRange.partlyVisibleLineVisibleGlyphs - beforeRange.partlyVisibleLineVisibleGlyphs

                        if (diff > 0) {
                            changeDescription.modificationLineShowGlyphsStart = beforeRange.partlyVisibleLineVisibleGlyphs
                            changeDescription.modificationLineShowGlyphsEndInclusive =
                                afterRange.partlyVisibleLineVisibleGlyphs - 1
                        } else if (diff < 0) {
                            changeDescription.modificationLineHideGlyphsStart =
                                afterRange.partlyVisibleLineVisibleGlyphs

                            changeDescription.modificationLineHideGlyphsEndInclusive =
                                beforeRange.partlyVisibleLineVisibleGlyphs - 1
                        }
                    } else {
                        // Cursor moved onto another line
                        if (changeDescription.modificationLine < beforeRange.fullyVisibleLinesCount) {
                            // Hide the glyphs after the cursor on a previously fully visible line
                            val visibleFrom = changeDescription.modificationLineVisibleGlyphs
                            val modificationLineHideGlyphsStart = visibleFrom
                            // The hide range starts at the new visible count and spans
                            // partlyVisibleLineInvisibleGlyphs; e.g. 4 visible and 6 invisible
                            // hides glyphs 4 to 9.
                            var modificationLineHideGlyphsEndInclusive = visibleFrom + afterRange.partlyVisibleLineInvisibleGlyphs - 1

                            changeDescription.modificationLineHideGlyphsStart = modificationLineHideGlyphsStart
                            changeDescription.modificationLineHideGlyphsEndInclusive =
                                modificationLineHideGlyphsEndInclusive
                        } else {
                            // Show the glyphs of the new line up to the cursor
                            changeDescription.modificationLineShowGlyphsStart = 0
                            // Example: 5 visible glyphs shows 0 to 4; with 0 visible glyphs the
                            // end is -1.
                            changeDescription.modificationLineShowGlyphsEndInclusive = changeDescription.modificationLineVisibleGlyphs - 1;
                        }
                    }
                }
            }

            // Applied and logged only when either list's b is nonzero or a modification line was
            // chosen; otherwise the line entities are left as they were.
            if (changeDescription.linesToFullyShow.b != 0 || changeDescription.linesToFullyHide.b != 0
                || changeDescription.modificationLine >= 0
            ) {

                AppUtils2.applyLineDecorations(
                    this, changeDescription, measurements, elementsProperties, elements
                )
                val builder = StringBuilder()
                AppUtils2.appendLayoutRanges(builder, changeDescription)
                Logger.logMessage(builder.toString(), "TypewriterLens")
            }

            // Stores the raw value, not targetValue, so the next previousValue is below zero only
            // when a negative value was passed.
            store.forEntity(data).set(FloatInfoComponent(value))
        }
    }

}
