/*
 * Wraps a single ColorValue as one kind of BackgroundContent, with equality and hashing based on
 * that color alone; BackgroundColorSerializer handles its encoded form.
 */
package app.media13

import app.datatypes.Color
import graphics.ColorValue
import kotlinx.serialization.Serializable

@Serializable(with = BackgroundColorSerializer::class)
class BackgroundColor(val color: ColorValue) : BackgroundContent {
    override fun equals(other: Any?): Boolean {
        if (this === (other as? Any)) {
            return true
        }
        if (other !is BackgroundColor) {
            return false
        }
        val otherTmp: BackgroundColor = other
        if (!(this.color == otherTmp.color)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Because result starts at zero, this is just the color's own hash, which matches equals
        // comparing only the color.
        result = 31 * result + this.color.hashCode()
        return result
    }

    override fun toString(): String {
        return "Color(color=${Color(this.color)})"
    }
}
