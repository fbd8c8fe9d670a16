package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable; keys follow the property names, so renames change the format.
 */
@Serializable
public class Layer
