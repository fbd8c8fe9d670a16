/*
 * Pairs the placed glyphs of a laid-out text with its metrics.
 */
package app.richtext

import java.util.ArrayList

data class LayoutText(
    val glyphs: ArrayList<AlignedGlyph>,
    val metrics: LayoutMetrics
)
