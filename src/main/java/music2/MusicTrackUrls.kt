/*
 * Builds track URLs from a fixed base: id 3 with category "Rock" gives the base followed by
 * /rock/3.mp3, and ids outside 1..25 throw IllegalArgumentException.
 */
package music2

import kotlin.time.Duration.Companion.seconds

public object MusicTrackUrls : MusicTrackUrlBuilder {
    private val BASE_URL: String = "https://cdn.music.example/auto-generated-music/${60.seconds.inWholeSeconds}s"

    override fun buildTrackUrl(id: UInt, category: String): String {
        require(id in 1u..25u) { "Music track id must be in range 1..25" }
        val lowercaseCategory = category.lowercase()
        return "$BASE_URL/$lowercaseCategory/${id}.mp3"
    }
}
