package app.datatypes

import kotlinx.serialization.Serializable

/**
 * Serializable, so its property names are the keys read and written.
 */
@Serializable
public class MediaItem
