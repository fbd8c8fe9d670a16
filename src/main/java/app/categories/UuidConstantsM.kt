/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsM {
    @JvmField val uuid: UUID = UUID.fromString("e6909a7f-ebf2-40b8-b451-1f244762781d")
}
