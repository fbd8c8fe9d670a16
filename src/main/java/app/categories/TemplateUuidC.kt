/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidC {
  @JvmField val uuid: UUID = UUID.fromString("1b6c29b7-50a4-4ce3-879e-0dae4d6aca64")
}
