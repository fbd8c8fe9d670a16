/*
 * Holds four corner radii in one Vector4f, which toString reads as top-left, top-right,
 * bottom-left, bottom-right at indexes 0 to 3.
 */
package app.datatypes

import org.joml.Vector4f
import kotlinx.serialization.Serializable

@Serializable(with = CornerRadiusSerializer::class)
@JvmInline
value class CornerRadius(
    val value: Vector4f,
) {
    companion object {
        val ZERO = CornerRadius(Vector4f(0.0F, 0.0F, 0.0F, 0.0F))
    }

    override fun toString(): String =
        "CornerRadius(topLeft=${value.get(0)}, topRight=${value.get(1)}, bottomLeft=${value.get(2)}, bottomRight=${value.get(3)})"
}
