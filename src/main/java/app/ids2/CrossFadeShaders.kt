/*
 * Turns the UUID also used as CrossFadeDefinition.SHADER_UUID into a WeakHandle via toWorkId.
 */
package app.ids2

import app.asset3.WeakHandle
import app.support.toWorkId
import java.util.UUID

internal object CrossFadeShaders {
   val SHADER_ID: WeakHandle =
      UUID.fromString("c36227d3-24c0-41ee-af6f-d0d36d4888a1").toWorkId()
}
