/*
 * Pairs a category id with a name; the empty companion carries the userCategory extension.
 */
package app.categories

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = TemplateCategorySerializer::class)
data class TemplateCategory(
  val id: UUID,
  val name: String,
) {
  companion object
}
