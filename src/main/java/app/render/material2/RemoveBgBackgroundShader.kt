/*
 * Holds the background fragment shader's UUID, its asset path and a handle derived from the UUID.
 * The plugin registers the path under this UUID, and the material reads the handle.
 */
package app.render.material2

import app.asset3.WeakHandle
import app.support.toWorkId
import app.uri.assetPath
import app.datatypes.Uri2
import java.util.UUID

internal object RemoveBgBackgroundShader {
    val shaderUuid: UUID = UUID.fromString("ff4c8c07-1db5-4867-ab47-64c658313d1b")
    val shaderPath: String = Uri2.assetPath("shaders/materials/remove_bg_background_material.frag")
    val shaderSource: WeakHandle = shaderUuid.toWorkId()
}
