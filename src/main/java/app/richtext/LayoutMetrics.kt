/*
 * Holds the layout properties' four fields plus font measurements: ascent, descent, size,
 * decoration offsets and stroke size.
 */
package app.richtext

data class LayoutMetrics(
    val bounds: PageIndexResult,
    val alignment: TextAlignment,
    val kerning: Float,
    val leading: Float,
    val ascent: Float,
    val descent: Float,
    val fontSize: Float,
    val underlineOffset: Float,
    val strikeoutOffset: Float,
    val strokeSize: Float
)
