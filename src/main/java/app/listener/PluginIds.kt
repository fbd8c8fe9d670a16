/*
 * Holds two fixed UUIDs, one for material and one for mesh, plus the WeakHandle each converts to
 * through toWorkId.
 */
package app.listener

import app.asset3.WeakHandle
import app.support.toWorkId
import java.util.UUID

object PluginIds {
    val materialUuid: UUID = UUID.fromString("7bc500e8-640f-4be6-b126-170263680c14")
    val meshUuid: UUID = UUID.fromString("36a750ba-849d-4f1e-97d6-c15d2f9c45c5")
    val materialKey: WeakHandle = materialUuid.toWorkId()
    val meshKey: WeakHandle = meshUuid.toWorkId()
}
