/*
 * Turns the UUID also used as DirectionalDefinition.SHADER_UUID into a WeakHandle via toWorkId.
 */
package app.ids2

import app.asset3.WeakHandle
import app.support.toWorkId
import java.util.UUID

internal object DirectionalShaders {
   val SHADER_ID: WeakHandle =
      UUID.fromString("02e0d9aa-5434-42f9-be3b-5fffcf3f84a8").toWorkId()
}
