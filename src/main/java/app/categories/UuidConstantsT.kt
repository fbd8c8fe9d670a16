/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsT {
    @JvmField val uuid: UUID = UUID.fromString("4d7a8262-78f7-47b7-b2b7-4582efc4945e")
}
