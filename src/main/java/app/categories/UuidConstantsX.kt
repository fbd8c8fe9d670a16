/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsX {
    @JvmField val uuid: UUID = UUID.fromString("6f0b0db3-b845-4fcb-8a87-995b94f70315")
}
