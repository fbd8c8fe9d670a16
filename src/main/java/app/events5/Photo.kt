package app.events5

/**
 * Represents an image
 *
 * @property uri uri of the image
 */
data class Photo(override val uri: String) : MediaItem
