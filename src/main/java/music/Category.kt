/*
 * Plain value record of a category's id, name, localized name and group.
 */
package music

data class Category(
  val categoryId: String,
  val category: String,
  val localizedCategory: String,
  val group: String,
)
