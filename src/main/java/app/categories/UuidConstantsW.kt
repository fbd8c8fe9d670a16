/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsW {
    @JvmField val uuid: UUID = UUID.fromString("5c03aa8b-1980-40cb-be81-fc401b284068")
}
