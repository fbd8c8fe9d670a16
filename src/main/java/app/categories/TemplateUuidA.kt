/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidA {
  @JvmField val uuid: UUID = UUID.fromString("fb35e863-9162-4d90-80fe-ac0d74058f9e")
}
