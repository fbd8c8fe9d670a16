/*
 * Groups a width, a Rectangle, a TextLayout, a list of glyphs typed Any, a maxWidth, a TextMedia
 * and its TextMeasurements into one data class value.
 */
package app.editor2

import app.media13.TextMedia
import app.mesh.Rectangle
import app.textmetrics.TextMeasurements
import text2.TextLayout

data class TextMeasureResult(
    val textWidth: Float,
    val rect: Rectangle,
    val textLayout: TextLayout,
    val imageGlyphs: List<Any>,
    val maxWidth: Float,
    val text: TextMedia,
    val textMeasurements: TextMeasurements,
)
