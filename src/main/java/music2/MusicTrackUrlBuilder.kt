package music2

/**
 * Builds the download url of a generated music track from its id and category.
 */
interface MusicTrackUrlBuilder {
    fun buildTrackUrl(id: UInt, category: String): String
}

/** TrackIdCache's name for it. */
typealias TrackUrlStrategy = MusicTrackUrlBuilder
