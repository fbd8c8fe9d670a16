package app.media13

import app.datatypes.Color
import kotlinx.serialization.Serializable

/**
 * With no content given, the background is plain white.
 * Its discriminator is app.media13.Background, since no SerialName is set.
 */
@Serializable
data class Background(
    val content: BackgroundContent = BackgroundColor(Color.WHITE),
) : MediaType
