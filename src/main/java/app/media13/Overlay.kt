package app.media13

import kotlinx.serialization.Serializable

/**
 * Encoded with the discriminator app.media13.Overlay, since no SerialName is set.
 */
@Serializable
class Overlay : MediaType()
