package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable; property renames change the keys expected in encoded data.
 */
@Serializable
public class FontParameters
