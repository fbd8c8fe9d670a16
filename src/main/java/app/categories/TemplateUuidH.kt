/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object TemplateUuidH {
  @JvmField val uuid: UUID = UUID.fromString("0787ab21-02e4-4704-847e-b81ac79b2d54")
}
