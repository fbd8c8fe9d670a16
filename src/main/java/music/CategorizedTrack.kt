/*
 * Track entry tied to a CategoryName; its text form labels itself Track and nests the category's
 * own text.
 */
package music

data class CategorizedTrack(
  val id: String,
  val category: CategoryName,
  val downloadUrl: String,
) {
  /**
   * A category named Calm prints as category=Category(name=Calm).
   */
  override fun toString(): String {
    val categoryFormatted = category.toString()
    return "Track(id=$id, category=$categoryFormatted, downloadUrl=$downloadUrl)"
  }
}
