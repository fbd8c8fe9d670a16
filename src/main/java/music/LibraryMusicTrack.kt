/*
 * Immutable record of a device music-library track with metadata, timestamps, duration and answer
 * types, plus a derived cache key.
 */
package music

import kotlinx.datetime.Instant as Timestamp2
import kotlin.time.Duration
import options.AnswerList

data class LibraryMusicTrack(
  val id: Long,
  val name: String?,
  val artist: String?,
  val uri: String,
  val albumUri: String?,
  val modified: Timestamp2,
  val duration: Duration,
  val types: AnswerList,
) {
  /**
   * Built from id alone: id 42 gives music-library-42. It lies outside the constructor, so equals
   * ignores it.
   */
  val cacheKey: String = "music-library-$id"

  override fun toString(): String =
    "LibraryMusicTrack(id=$id, name=$name, artist=$artist, " +
        "uri=$uri, albumUri=${albumUri ?: "null"}, modified=${modified}, " +
        "duration=$duration, types=$types)"
}
