/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidG {
  @JvmField val uuid: UUID = UUID.fromString("75ae3987-600b-4528-9e12-9011a60b12df")
}
