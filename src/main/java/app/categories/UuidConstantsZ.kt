/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsZ {
    @JvmField val uuid: UUID = UUID.fromString("ca4b0a20-9a80-407b-a273-9f6ead91dd98")
}
