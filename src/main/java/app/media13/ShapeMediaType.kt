/*
 * Holds a vector shape with its fill and border colors, border width and opacity; ShapeSerializer
 * omits each field that still equals the default given here.
 */
package app.media13

import app.datatypes.ColorFill
import app.datatypes.VectorPath
import kotlinx.serialization.Serializable

@Serializable(with = ShapeSerializer::class)
data class ShapeMediaType(
	val vector: VectorPath,
	val foreground: ColorFill = EffectDefaults.defaultColor,
	val border: ColorFill = EffectDefaults.defaultBackground,
	val borderWidth: Float = 0f,
	val opacity: Float = 1f
) : MediaType {
	/**
	 * Prints the prefix Shape rather than the class name ShapeMediaType.
	 */
	override fun toString(): String =
		"Shape(vector=$vector, foreground=$foreground, border=$border, borderWidth=$borderWidth, opacity=$opacity)"

	companion object
}
