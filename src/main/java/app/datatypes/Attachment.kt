package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Sealed, so each subclass is written with a type discriminator naming it.
 */
@Serializable
public sealed class Attachment
