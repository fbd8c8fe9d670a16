/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsY {
    @JvmField val uuid: UUID = UUID.fromString("8f808e4b-a42d-4b82-8e59-8e4fc5b88a54")
}
