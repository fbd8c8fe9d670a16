/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsV {
    @JvmField val uuid: UUID = UUID.fromString("b573e286-b1d4-4f7e-b665-4746e2f84c15")
}
