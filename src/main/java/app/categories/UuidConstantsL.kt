/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsL {
    @JvmField val uuid: UUID = UUID.fromString("65a6ac3c-65ed-44c2-9d33-57a5cf72303e")
}
