package app.datatypes

import geometry.ColorValue
import kotlinx.serialization.Serializable

@Serializable(with = CornerRadiusSerializer::class)
@JvmInline
value class CornerRadius(
    val value: ColorValue,
) {
    companion object {
        val ZERO = CornerRadius(ColorValue(0.0F, 0.0F, 0.0F, 0.0F))
    }

    /**
     * Components 0 to 3 map in order to topLeft, topRight, bottomLeft, bottomRight.
     */
    override fun toString(): String =
        "CornerRadius(topLeft=${value.get(0)}, topRight=${value.get(1)}, bottomLeft=${value.get(2)}, bottomRight=${value.get(3)})"
}
