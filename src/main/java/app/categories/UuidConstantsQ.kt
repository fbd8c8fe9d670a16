/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsQ {
    @JvmField val uuid: UUID = UUID.fromString("d7d6f4fe-56d0-43e5-9f13-fb7e4814d19c")
}
