package app.textmetrics

import app.ranges.RangeList

/**
 * A laid-out text measured for its entity: each glyph's and each line's place, the glyph ranges
 * of its lines and of its words, each line's metrics and the text's own ([textProperties]).
 */
class TextMeasurements(
    val glyphs: List<ElementLayout>,
    val lines: List<ElementLayout>,
    val glyphsPerLine: RangeList,
    val words: RangeList,
    val lineMetrics: List<LinePositionMetrics>,
    val textProperties: TextMetrics,
) {
    val textLineCount: Int get() = lineMetrics.size
}
