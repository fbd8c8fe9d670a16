/*
 * Turns the UUID also used as LinearBlurDefinition.SHADER_UUID into a WeakHandle via toWorkId.
 */
package app.ids2

import app.asset3.WeakHandle
import app.support.toWorkId
import java.util.UUID

internal object LinearBlurShaders {
   val SHADER_ID: WeakHandle =
      UUID.fromString("56930098-420f-412c-8a9b-575078127a13").toWorkId()
}
