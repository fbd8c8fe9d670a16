/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidI {
  @JvmField val uuid: UUID = UUID.fromString("fb172a93-b120-41aa-8f24-3cc58a6dfc5f")
}
