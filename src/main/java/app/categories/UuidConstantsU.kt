/*
 * Holds one fixed UUID, exposed to Java as a static field.
 */
package app.categories

import java.util.UUID

object UuidConstantsU {
    @JvmField val uuid: UUID = UUID.fromString("d7846914-ace0-4730-be41-e797b3bca112")
}
