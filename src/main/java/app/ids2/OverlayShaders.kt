/*
 * Holds the fixed overlay shader UUID and its derived work id.
 */
package app.ids2

import app.support.toWorkId
import java.util.UUID

object OverlayShaders {
    val SHADER_UUID: UUID =
        UUID.fromString("ea416b6c-0f9b-4faf-add9-96b9d29912ee")
    val SHADER = SHADER_UUID.toWorkId()
}
