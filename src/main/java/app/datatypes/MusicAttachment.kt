package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Encoded polymorphically as an Attachment, with its class name as the discriminator.
 */
@Serializable
public class MusicAttachment : Attachment()
