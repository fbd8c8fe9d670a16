/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsR {
    @JvmField val uuid: UUID = UUID.fromString("fea8346e-1a83-4687-a12f-d0dcc5b4a6c7")
}
