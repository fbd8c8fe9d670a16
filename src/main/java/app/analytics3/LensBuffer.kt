package app.analytics3

import app.support.AppHelpers
import kotlin.math.cos

/**
 * The blur-hash decoder's helper (kind 5, as app.ui4.BlurHashRepository builds it): base-83
 * digits, sRGB/linear conversion and the cosine tables kept per width (or height) times
 * component count.
 */
class LensBuffer(val kind: Int) {
    val basisCacheX = HashMap<Int, DoubleArray>()
    val basisCacheY = HashMap<Int, DoubleArray>()

    /** The base-83 number written in [text] from [from] up to [to]. */
    fun decodeBase83(from: Int, to: Int, text: String): Int {
        var value = 0
        for (i in from until to) value = value * 83 + DIGITS.indexOf(text[i])
        return value
    }

    companion object {
        private const val DIGITS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

        // The sRGB curve itself is AppHelpers.toLinear/toSrgb.
        fun srgbToLinear(value: Int): Float = AppHelpers.toLinear(value / 255f)

        fun linearToSrgb(value: Float): Int = (AppHelpers.toSrgb(value.coerceIn(0f, 1f)) * 255f + 0.5f).toInt()

        /** cos(pi * position * component / size), written into [table] first when [fill] is set. */
        fun basisValue(table: DoubleArray, fill: Boolean, component: Int, components: Int, position: Int, size: Int): Double {
            val index = component + components * position
            if (fill) table[index] = cos(Math.PI * position * component / size)
            return table[index]
        }
    }
}
