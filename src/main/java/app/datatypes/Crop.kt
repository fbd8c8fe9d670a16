package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable, so its property names are the keys used when encoding.
 */
@Serializable
public class Crop
