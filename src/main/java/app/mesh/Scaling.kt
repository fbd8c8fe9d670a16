/*
 * Chooses how a source size is scaled into a destination by mode: 5 covers, 6 stretches each axis
 * on its own, and any other value fits inside. As a converter it returns the rectangle unchanged.
 * Companion helpers build rectangles and fixed-amount padding.
 */
package app.mesh

import app.datatypes.Size2
import kotlin.math.max
import kotlin.math.min

class Scaling(val mode: Int) : Converter, Scaler {
    companion object {
        val DEFAULT = Scaling(1)

        fun exactPadding(): Exact = Exact()

        fun rectOfSize(width: Float, height: Float): Rectangle =
            Rectangle(width, height, false, false, Rotation.Straight)

        fun rectOf(left: Float, top: Float, right: Float, bottom: Float, square: Boolean = false): Rectangle =
            Rectangle(left, right, top, bottom, false, square, Rotation.Straight)

        fun rectFromSize(size: Size2) = Rectangle(size.width, size.height, false, true)
    }

    override fun apply(rect: Rectangle): Rectangle {
        return rect
    }

    override fun computeScale(src: Size2, dest: Size2): Factor {
        // A zero source side divides to infinity, or to NaN when the destination side is also
        // zero.
        return when (mode) {
            // Uniform scale that covers the destination
            5 -> {
                // Example: source 100x50 into destination 200x200 gives max(2, 4) = 4, so the
                // scaled width of 400 spills past the destination.
                val factor = max(dest.width / src.width, dest.height / src.height)
                Factor(factor, factor)
            }
            // Each axis scaled on its own
            6 -> {
                val xFactor = dest.width / src.width
                val yFactor = dest.height / src.height
                Factor(xFactor, yFactor)
            }
            // Uniform scale that fits inside the destination
            else -> {
                // The same 100x50 into 200x200 gives min(2, 4) = 2, a 200x100 result inside the
                // destination.
                val factor = min(dest.width / src.width, dest.height / src.height)
                Factor(factor, factor)
            }
        }
    }
}
