package app.draw

import app.ui.graphics.Offset
import app.ui.unit.Density
import app.ui.unit.OffsetHolder
import util.ListUtils

/**
 * Maps mode to a packed offset. Only modes 4 and above read density; modes 0 to 3 depend on bounds
 * alone.
 */
class ShadowOffset(private val bounds: BorderRect, private val mode: Int) : (Density) -> OffsetHolder {
    override fun invoke(density: Density): OffsetHolder {
        var packOffset: Long
        // Any mode outside 0 to 4 takes the else branch.
        when (mode) {
            0 -> {
                // Twice the vector from bottom-left to top-left
                val offset = Offset.minus(bounds.topLeft, bounds.bottomLeft)
                // With topLeft (10, 0) and bottomLeft (10, 20), the difference is (0, -20), which
                // scales to (0, -40).
                val scaled = Offset.scaleBy(2.0f, offset)
                packOffset = ListUtils.packOffset(scaled)
            }

            1 -> {
                // Twice the vector from top-right to bottom-right
                val offset = Offset.minus(bounds.bottomRight, bounds.topRight)
                val scaled = Offset.scaleBy(2.0f, offset)
                packOffset = ListUtils.packOffset(scaled)
            }

            2 -> {
                // Same as mode 0
                val offset = Offset.minus(bounds.topLeft, bounds.bottomLeft)
                val scaled = Offset.scaleBy(2.0f, offset)
                packOffset = ListUtils.packOffset(scaled)
            }

            3 -> {
                // Same as mode 1
                return OffsetHolder(ListUtils.packOffset(Offset.scaleBy(2.0f, Offset.minus(bounds.bottomRight, bounds.topRight))))
            }

            4 -> {
                // Half the inset on x, half the inset plus 3 on y, from the bottom-right corner
                val v = (density.toPx(insetDp) / 2)
                val z = density.toPx(3)
                val offset = Offset.plus(bounds.bottomRight, ListUtils.packFloats(v, z + v))
                packOffset = ListUtils.packOffset(offset)
            }

            else -> {
                // Half the inset on both axes from the top-left corner
                val v = (density.toPx(insetDp) / 2)
                val z = v
                val offset = Offset.plus(bounds.topLeft, ListUtils.packFloats(z, z))
                packOffset = ListUtils.packOffset(offset)
            }
        }
        // Mode 3 returns early with the same wrapping.
        return OffsetHolder(packOffset)
    }
}
