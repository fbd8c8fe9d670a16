package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Subclasses are encoded with a type discriminator; Color and Gradient use their qualified class
 * names.
 */
public interface ColorFill
