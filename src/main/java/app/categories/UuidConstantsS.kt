/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsS {
    @JvmField val uuid: UUID = UUID.fromString("068ec06d-ace6-4f1c-9f8d-a244a0c8bb57")
}
