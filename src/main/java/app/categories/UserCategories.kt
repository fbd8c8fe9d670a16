/*
 * Defines the built-in user template category and helpers that recognize it and copy a template
 * into it under a new random id.
 */
package app.categories

import java.util.UUID
import kotlinx.datetime.Clock

object UserCategories {

  val userTemplateCategory = TemplateCategory(
    id = UUID.fromString("d201c069-f290-4259-b7ef-fee27291d578"),
    name = "User"
  )

  val TemplateCategory.Companion.userCategory
    get() = userTemplateCategory

  /**
   * This matches by name only, so any category named User counts.
   */
  fun TemplateCategory.isUserCategory() = name == TemplateCategory.userCategory.name

  /**
   * The copy's id, scene id and name suffix share one random UUID, baseTemplateId keeps the source
   * id, and templateVersion is left null.
   */
  fun Template.duplicate(): Template {
    val copiedId = UUID.randomUUID()
    return Template(
      id = copiedId,
      categoryId = TemplateCategory.userCategory.id,
      name = "${name}_$copiedId",
      scene = scene.copy(
        id = copiedId,
        updated = Clock.System.now(),
      ),
      isNew = isNew,
      premiumType = premiumType,
      baseTemplateId = id,
    )
  }
}
