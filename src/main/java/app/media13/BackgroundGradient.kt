/*
 * Wraps a Gradient as a BackgroundContent variant, comparing and hashing only by that gradient;
 * BackgroundGradientSerializer supplies its encoded form.
 */
package app.media13

import app.datatypes.Gradient
import kotlinx.serialization.Serializable

@Serializable(with = BackgroundGradientSerializer::class)
class BackgroundGradient(val gradient: Gradient) : BackgroundContent {
    override fun equals(other: Any?): Boolean {
        if (this === (other as? Any)) {
            return true
        }
        if (other !is BackgroundGradient) {
            return false
        }
        val otherTmp: BackgroundGradient = other
        if (!(this.gradient == otherTmp.gradient)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // With result starting at zero this equals the gradient's own hash, which agrees with
        // equals comparing only the gradient.
        result = 31 * result + this.gradient.hashCode()
        return result
    }

    override fun toString(): String {
        return "Gradient(gradient=${this.gradient})"
    }
}
