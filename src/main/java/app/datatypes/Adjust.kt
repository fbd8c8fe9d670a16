package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name; a rename makes earlier encoded values unreadable.
 */
@Serializable
public enum class Adjust
