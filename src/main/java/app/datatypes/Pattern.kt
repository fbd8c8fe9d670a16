package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable; keys follow property names, so renames change the encoded form.
 */
@Serializable
public class Pattern
