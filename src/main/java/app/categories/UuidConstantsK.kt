/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsK {
    @JvmField val uuid: UUID = UUID.fromString("4bfcde4a-7cde-4024-8f5a-5e88d9e4f525")
}
