/*
 * Wraps a ColorValue as an OverlayContent variant, with equality and hashing based only on that
 * color; OverlayColorSerializer handles its encoded form.
 */
package app.media13

import app.datatypes.Color
import graphics.ColorValue
import kotlinx.serialization.Serializable

@Serializable(with = OverlayColorSerializer::class)
class OverlayColor(val color: ColorValue) : OverlayContent {
    override fun equals(other: Any?): Boolean {
        if (this === (other as? Any)) {
            return true
        }
        if (other !is OverlayColor) {
            return false
        }
        val otherTmp: OverlayColor = other
        if (!(this.color == otherTmp.color)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.color.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints through the Color wrapper's string form instead of the raw ColorValue.
        return "Color(color=${Color(this.color)})"
    }
}
