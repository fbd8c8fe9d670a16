package app.media13

import app.datatypes.Color
import kotlinx.serialization.Serializable

/**
 * With no content given, the background is plain white.
 */
@Serializable
data class Background(
    val content: BackgroundContent = BackgroundColor(Color.WHITE),
)
