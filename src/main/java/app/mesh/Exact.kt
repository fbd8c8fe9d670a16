/*
 * Moves each rectangle edge by a fixed amount, 40 by default: left and bottom are raised, right
 * and top lowered.
 */
package app.mesh

data class Exact(
    val left: Float = 40f,
    val right: Float = 40f,
    val top: Float = 40f,
    val bottom: Float = 40f,
) : Converter {
    override fun apply(rect: Rectangle): Rectangle {
        return rect.copy(left = rect.left + left, top = rect.top - top, bottom = rect.bottom + bottom, right = rect.right - right)
    }
}
