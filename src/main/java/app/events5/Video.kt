package app.events5

/**
 * Represents a video
 *
 * @property uri uri of the video
 */
data class Video(override val uri: String) : MediaItem
