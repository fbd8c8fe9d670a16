/*
 * Wraps a fill value as an overlay item whose string form reads Color(fill=...).
 */
package overlay

import app.datatypes.ColorFill as Fill

data class ColorFill(
    val fill: Fill
) : OverlayItem {
    override fun toString(): String {
        return "Color(fill=$fill)"
    }
}
