/*
 * Holds a sticker's URI string, category, opacity and animation flag, serialized through
 * StickerSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = StickerSerializer::class)
data class StickerMediaType(
	@JvmField val uri: String,
	val category: String,
	val opacity: Float = 1f,
	val isAnimated: Boolean = true
) : MediaType {
	override fun toString(): String =
		"Sticker(uri=$uri, category=$category, opacity=$opacity, isAnimated=$isAnimated)"

	companion object
}
