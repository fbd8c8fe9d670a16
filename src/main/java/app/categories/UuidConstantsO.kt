/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsO {
    @JvmField val uuid: UUID = UUID.fromString("5c327181-f3ab-4b46-9f27-204f724b1729")
}
