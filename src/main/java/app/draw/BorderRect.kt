package app.draw

import androidx.compose.ui.geometry.Offset
import options.ItemList

/**
 * Rectangle representing the border bounds using four points.
 */
data class BorderRect(
    val bottomLeft: Offset,
    val bottomRight: Offset,
    val topRight: Offset,
    val topLeft: Offset
) {
    /**
     * Construct a [BorderRect] from the supplied [points].
     *
     * @param points the list of four points in the order BL, BR, TR, TL
     */
    constructor(points: ItemList<Offset>) : this(points[0], points[1], points[2], points[3])
}
