/*
 * Holds the photo shader's UUID, the id derived from it for PhotoMaterial, and its fragment-shader
 * asset path.
 */
package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

object PhotoMaterialShader {
    val shaderUuid = UUID.fromString("d5aafc04-a257-4030-a5b8-78f3f7a60351")

    val shaderSource = Uri2.assetPath("shaders/materials/photo_material.frag")

    val shader = shaderUuid.toWorkId()
}
