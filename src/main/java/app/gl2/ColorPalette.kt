/*
 * Supplies a fixed ARGB color table picked by variant: 0 gives 16 opaque colors, and any other
 * value gives black and white. The private constructor limits instances to the two companion
 * constants.
 */
package app.gl2

class ColorPalette private constructor(private val variant: Int) : () -> IntArray {

    /**
     * Each call builds a new array.
     */
    override fun invoke(): IntArray = when (variant) {
        0 -> intArrayOf(
            // 16-color palette
            0xFF000000.toInt(), 0xFF6C2940.toInt(), 0xFF403578.toInt(), 0xFFD93CF0.toInt(),
            0xFF135740.toInt(), 0xFF808080.toInt(), 0xFF2697F0.toInt(), 0xFFBFB4F8.toInt(),
            0xFF404B07.toInt(), 0xFFD9680F.toInt(), 0xFF808080.toInt(), 0xFFECA8BF.toInt(),
            0xFF26C30F.toInt(), 0xFFBFCA87.toInt(), 0xFF93D6BF.toInt(), 0xFFFFFFFF.toInt()
        )
        else -> intArrayOf(
            // 2-color (black and white) palette
            0xFF000000.toInt(),
            0xFFFFFFFF.toInt()
        )
    }

    companion object {
        val SIXTEEN_COLORS = ColorPalette(0)
        val TWO_COLORS = ColorPalette(1)
    }
}
