/*
 * Wraps one Vector4 as a color; fromComponents fills it in red, green, blue, alpha order.
 */
package app.datatypes

import kotlinx.serialization.Serializable
import math.Vector4

@JvmInline
@Serializable
public value class Color(public val vector: Vector4) {
    public companion object {
        public fun fromComponents(red: Float, green: Float, blue: Float, alpha: Float): Color =
            Color(Vector4(red, green, blue, alpha))
    }
}
