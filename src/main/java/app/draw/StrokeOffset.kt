/*
 * Returns a density-dependent offset: the doubled vector between opposite border corners, shifted
 * vertically by the selection's stroke size in pixels. Mode 0 takes the diagonal from bottom-right
 * to top-left and shifts it up. Any other mode takes the diagonal from top-right to bottom-left
 * and shifts it down. The size is read on every call, so the result follows the current state.
 */
package app.draw

import app.ui.graphics.Offset
import app.ui.unit.Density
import app.ui.unit.Dp
import app.ui.unit.OffsetHolder
import util.ListUtils

class StrokeOffset(
    private val bounds: BorderRect,
    private val strokeState: SelectionState,
    private val mode: Int,
) : (Density) -> OffsetHolder {
    override fun invoke(density: Density): OffsetHolder {
        val result: Long
        when (mode) {
            0 -> {
                // Twice (topLeft - bottomRight), moved up by the stroke size in pixels
                val base = Offset.scaleBy(
                    2.0f,
                    Offset.minus(bounds.topLeft, bounds.bottomRight)
                )
                // sizeState must hold a Dp or this cast throws. Example: with topLeft (0,0) and
                // bottomRight (10,20), the base is (-20,-40); if 4 dp converts to 8 px, mode 0
                // gives (-20,-48).
                val size = (strokeState.sizeState.value as Dp).value
                result = OffsetHolder.plus(
                    ListUtils.packOffset(base),
                    ListUtils.packOffset(ListUtils.packFloats(0f, -density.toPx(size)))
                )
            }
            else -> {
                // Twice (bottomLeft - topRight), moved down by the stroke size in pixels
                val base = Offset.scaleBy(
                    2.0f,
                    Offset.minus(bounds.bottomLeft, bounds.topRight)
                )
                val size = (strokeState.sizeState.value as Dp).value
                result = OffsetHolder.plus(
                    ListUtils.packOffset(base),
                    ListUtils.packOffset(ListUtils.packFloats(0f, density.toPx(size)))
                )
            }
        }
        return OffsetHolder(result)
    }
}
