package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serialized by FontParametersSerializer, which supplies defaults for missing fields.
 * Serializable; property renames change the keys expected in encoded data.
 */
@Serializable(FontParametersSerializer::class)
data class FontParameters(
        val fontCategoryName: String,
        val fontName: String
) {
    companion object {
    }
}
