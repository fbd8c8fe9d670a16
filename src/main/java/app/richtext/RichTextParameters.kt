/*
 * Holds serializable styling settings for rich text, where only the font must be given.
 */
package app.richtext

import app.datatypes.CenterAlign
import app.datatypes.Color
import app.datatypes.FontParameters
import app.datatypes.TextAlign
import kotlinx.serialization.Serializable

/**
 * Defaults: black colour, size 30, full opacity, centre alignment, kerning and leading 1.
 */
@Serializable
data class RichTextParameters(
	val font: FontParameters,
	val color: Color = Color(Color.BLACK),
	val size: Float = 30f,
	val opacity: Float = 1f,
	val textAlign: TextAlign = CenterAlign,
	val kerning: Float = 1f,
	val leading: Float = 1f,
)
