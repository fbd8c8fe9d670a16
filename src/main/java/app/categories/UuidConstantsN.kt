/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsN {
    @JvmField val uuid: UUID = UUID.fromString("0b42b6f7-46e0-43ed-b1cd-07cc760b8233")
}
