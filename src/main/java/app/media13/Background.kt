package app.media13

import kotlinx.serialization.Serializable

/**
 * Its discriminator is app.media13.Background, since no SerialName is set.
 */
@Serializable
class Background : MediaType()
