/*
 * Holds one fixed UUID constant in a singleton object.
 */
package app.categories

import java.util.UUID

object TemplateUuidE {
  val uuid: UUID = UUID.fromString("92184020-5aa0-4a2d-b19d-c6ff84c70635")
}
