/*
 * Value record of a catalog track's details, cover, download location and paid flag.
 */
package music

data class Track(
  val id: String,
  val name: String,
  val artist: String,
  val downloadUrl: String,
  val coverUrl: String,
  val isPaid: Boolean,
)
