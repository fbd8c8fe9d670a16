package app.events5

/** A picked media item, a [Photo] or a [Video], by its uri. */
sealed interface MediaItem {
    val uri: String
}
