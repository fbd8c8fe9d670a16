/*
 * Turns the UUID also used as FadeColorDefinition.SHADER_UUID into a WeakHandle via toWorkId.
 */
package app.ids2

import app.asset3.WeakHandle
import app.support.toWorkId
import java.util.UUID

internal object FadeColorShaders {
   val SHADER_ID: WeakHandle =
      UUID.fromString("4dab9aca-2412-4f44-ac6e-e42ed61de0e1").toWorkId()
}
