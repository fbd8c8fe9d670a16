package app.glyph2

import app.asset3.AssetConfig
import app.datatypes.FontParameters
import app.richtext.TextAlignment

/**
 * Represents an [AssetConfig] for a text layout.
 */
data class TextLayoutAssetConfig(
    val text: String,
    val font: FontParameters,
    val fontSize: Float,
    val width: Float,
    val alignment: TextAlignment,
    val kerning: Float,
    val leading: Float
) : AssetConfig
