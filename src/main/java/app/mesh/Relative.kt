package app.mesh

import kotlin.math.abs

/**
 * Moves each edge of the rect inwards by a fraction of the absolute value of that edge's coordinate.
 */
data class Relative(
    val left: Float = 0.05f,
    val right: Float = 0.05f,
    val top: Float = 0.05f,
    val bottom: Float = 0.05f,
) : Converter {
    override fun apply(rect: Rectangle): Rectangle {

        // An edge at 0 never moves; left -200 with 0.05 becomes -190.
        return rect.copy(
            left = rect.left + abs(rect.left) * left,
            top = rect.top - abs(rect.top) * top,
            bottom = rect.bottom + abs(rect.bottom) * bottom,
            right = rect.right - abs(rect.right) * right,
        )
    }
}
