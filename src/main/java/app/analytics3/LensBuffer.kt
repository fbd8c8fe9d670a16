package app.analytics3

import kotlin.math.cos
import kotlin.math.pow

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

        fun srgbToLinear(value: Int): Float {
            val v = value / 255f
            return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
        }

        fun linearToSrgb(value: Float): Int {
            val v = value.coerceIn(0f, 1f)
            return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
            else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
        }

        /** cos(pi * position * component / size), written into [table] first when [fill] is set. */
        fun basisValue(table: DoubleArray, fill: Boolean, component: Int, components: Int, position: Int, size: Int): Double {
            val index = component + components * position
            if (fill) table[index] = cos(Math.PI * position * component / size)
            return table[index]
        }
    }
}
