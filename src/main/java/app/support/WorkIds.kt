package app.support

import app.asset3.UuidId
import app.asset3.WeakHandle
import java.util.UUID

/**
 * The asset handle of a shader or material id: the extension that the shader and material files
 * import (`app.support.toWorkId`), moved out of the unbuilt `AppHelpers` object, which hands on to it.
 */
internal fun UUID.toWorkId(): WeakHandle {
    return WeakHandle(UuidId(this))
}
