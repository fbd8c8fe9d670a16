/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsP {
    @JvmField val uuid: UUID = UUID.fromString("43042ce1-d9b1-4040-b737-df94947050da")
}
