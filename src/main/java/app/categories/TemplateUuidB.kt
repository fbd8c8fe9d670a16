/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidB {
  @JvmField val uuid: UUID = UUID.fromString("49c1cd84-9b43-4fe8-9bf6-eda245ab2602")
}
