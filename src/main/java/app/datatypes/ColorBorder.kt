/*
 * Border stroke; DEFAULT has no color and zero width.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
data class ColorBorder(
    val color: Color? = null,
    val width: Float = 0f
) {
    companion object {
        val DEFAULT = ColorBorder()
    }
}
