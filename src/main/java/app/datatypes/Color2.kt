/*
 * Wraps a ColorValue so it can be serialized through ColorSerializer and compared by colour.
 * equals and hashCode both go through the wrapped vector, so wrappers of equal colours hash alike.
 * The companion object holds preset colours built from float channels.
 */
package app.datatypes

import graphics.ColorValue
import kotlinx.serialization.Serializable
import org.joml.Vector4f

@Serializable(with = ColorSerializer::class)
class Color2(val vector: ColorValue) {
    /** The colour as the renderer's vec4 (r, g, b, a), as a material's colour uniform takes it. */
    val value: Vector4f
        get() = Vector4f(vector.red, vector.green, vector.blue, vector.alpha)

    override fun equals(other: Any?): Boolean {
        val colorsEqual = (other is Color2) && ((other as Color2).vector == vector)
        return colorsEqual
    }

    override fun hashCode(): Int {
        return vector.hashCode()
    }

    override fun toString(): String {
        return formatColor(vector)
    }

    companion object {
        fun formatColor(l: ColorValue): String =
            "Color(red=${l.red}, green=${l.green}, blue=${l.blue}, alpha=${l.alpha})"

        val BLACK = vectorOf(0f, 0f, 0f, 1f)
        val WHITE = vectorOf(1f, 1f, 1f, 1f)
        val TRANSPARENT = vectorOf(0f, 0f, 0f, 0f)
        val RED = vectorOf(1f, 0f, 0f, 1f)
        val GREEN = vectorOf(0f, 1f, 0f, 1f)
        val BLUE = vectorOf(0f, 0f, 1f, 1f)
        /**
         * Channels given as 0 to 255 are divided by 255f into the 0 to 1 range, so 229 / 255f is
         * about 0.898.
         */
        val GOLDEN = vectorOf(255 / 255f, 229 / 255f, 0f, 1f)
        val YELLOW = vectorOf(255 / 255f, 222 / 255f, 73 / 255f, 1f)
        val PINK = vectorOf(254 / 255f, 112 / 255f, 255 / 255f, 1f)

        /**
         * Builds a colour from four float channels with the Compose Color constructor. Callers
         * here pass values in 0 to 1.
         */
        fun vectorOf(red: Float, green: Float, blue: Float, alpha: Float): ColorValue =
            androidx.compose.ui.graphics.Color(red, green, blue, alpha)
    }
}
