/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsI {
    @JvmField val uuid: UUID = UUID.fromString("a2f9f1a6-6a40-4e3c-85c5-90c3b27c96c1")
}
