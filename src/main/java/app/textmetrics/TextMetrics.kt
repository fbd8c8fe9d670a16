package app.textmetrics

import app.mesh.Rectangle
import text2.TextLayout

/**
 * A laid-out text's own measures: its glyphs' average width, its lowest point, its layout and
 * its bounds.
 */
class TextMetrics(val averageWidth: Float, val bottom: Float, val layout: TextLayout, val textBounds: Rectangle)
