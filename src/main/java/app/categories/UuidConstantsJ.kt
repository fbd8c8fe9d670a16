/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsJ {
    @JvmField val uuid: UUID = UUID.fromString("0501b91e-a16a-4dad-a7a4-bd6182ffb304")
}
