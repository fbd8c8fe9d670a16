/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidF {
  @JvmField val uuid: UUID = UUID.fromString("d565ba85-1181-4e7c-bf09-90f7f8020ace")
}
