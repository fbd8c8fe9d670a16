/*
 * Describes one story template, serialized by TemplateSerializer, which takes the plan-type
 * serializer from the companion's table.
 */
package app.categories

import app.datatypes.MediaScene
import app.datatypes.PlanType
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TemplateSerializer::class)
data class Template(
  val id: UUID,
  val categoryId: UUID,
  val name: String,
  val scene: MediaScene,
  val premiumType: PlanType = PlanType.Free,
  val isNew: Boolean = false,
  val baseTemplateId: UUID? = null,
  val templateVersion: Int? = null,
) {
  companion object {
    /**
     * The table is indexed by field position, and only slot 4 (premiumType) is filled.
     */
    val serializers = arrayOfNulls<KSerializer<*>>(8).also {
      it[4] = PlanType.serializer()
    }
  }

  /**
   * Sets templateVersion to 1 and keeps every other field.
   */
  fun withoutVersion(): Template = copy(
    templateVersion = 1,
  )
}
