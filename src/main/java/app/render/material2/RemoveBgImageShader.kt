/*
 * Holds the image fragment shader's UUID, its asset path and a handle derived from the UUID. The
 * plugin registers the path under this UUID, and the image material reads the handle.
 */
package app.render.material2

import app.asset3.WeakHandle
import app.support.toWorkId
import app.uri.assetPath
import app.datatypes.Uri2
import java.util.UUID

internal object RemoveBgImageShader {
    val shaderUuid: UUID = UUID.fromString("ded57b34-f9a8-4058-aef3-c78172dc77cb")
    val shaderPath: String = Uri2.assetPath("shaders/materials/remove_bg_image_material.frag")
    val shaderSource: WeakHandle = shaderUuid.toWorkId()
}
