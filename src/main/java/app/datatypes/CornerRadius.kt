package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable; renaming a property changes the key it is encoded under.
 */
@Serializable
public class CornerRadius
